/*
 * Device record that also carries the raw s00 status string and an AppDatas reference, with a
 * title lookup that can fall back to a string resource.
 */
package com.talvefen.hmjd.gasfurnace.bean;

import android.content.Context;
import android.text.TextUtils;

import com.talvefen.hmjd.gasfurnace.R;
import com.talvefen.sdk.api.v2.bean.Device;

import java.io.Serializable;

public class SocketDevice extends Device implements Serializable {

    String s00;

    public AppDatas datas;

    public String getS00() {
        return s00;
    }

    public void setS00(String s00) {
        this.s00 = s00;
    }

    /**
     * The product name stands in for an empty title.
     */
    public String getTitle(Context context) {
        // TextUtils.isEmpty is true for both null and "", so either one gets the fallback name.
        return TextUtils.isEmpty(getTitle()) ? context.getString(R.string.product_name_1) : getTitle();
    }
}
