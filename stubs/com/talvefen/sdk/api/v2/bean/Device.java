// Stand-in for the vendor SDK's device bean (filled by fastjson from the cloud's device json).
package com.talvefen.sdk.api.v2.bean;

import java.io.Serializable;

public class Device implements Serializable {

    private String id;
    private String mac;
    private String key;
    private String product_id;
    private String title;
    private String type;
    private String online;
    private String mstype;
    private String company_id;
    private String about;

    public Device() {
    }

    public Device(String mac, String key) {
        this.mac = mac;
        this.key = key;
    }

    /** The cloud sends online as "1" (online) or "0". */
    public boolean isOnline() {
        return "1".equals(online);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMac() {
        return mac;
    }

    public String getKey() {
        return key;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getMstype() {
        return mstype;
    }

    public void setMstype(String mstype) {
        this.mstype = mstype;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public void setAbout(String about) {
        this.about = about;
    }
}
