/*
 * Serializable history entry holding a creation time string and content text, able to render the
 * time through DateUtil and write both to the info log.
 */
package com.talvefen.hmjd.gasfurnace.bean;

import com.talvefen.sdk.util.DateUtil;
import com.talvefen.sdk.util.Logger;

import java.io.Serializable;

public class SocketHistory implements Serializable {

    /**
     * Package-private, so classes in this package can set these without the setters.
     */
    String create_time;
    String content;

    public String getCreate_time() {
        return create_time;
    }

    /**
     * 返回格式化时间
     */
    public String getDisplayTimestamp() {
        // create_time must be a decimal number string; Long.valueOf throws NumberFormatException
        // for null or other text before DateUtil is called.
        return DateUtil.formatTimestamp(Long.valueOf(create_time));
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Calls getDisplayTimestamp, so it throws under the same conditions when create_time is not
     * numeric.
     */
    public void log() {
        Logger.info("------------------------------------------");
        Logger.info("create_time           = " + create_time);
        Logger.info("timestampFormat       = " + getDisplayTimestamp());
        Logger.info("content               = " + content);
        Logger.info("------------------------------------------");
    }
}
