/*
 * Serializable snapshot of a device's network state: online flag, IP, the raw s00 string and
 * nested AppDatas. Setting s00 also parses it into mHardwareSocketStatus.
 */
package com.talvefen.hmjd.gasfurnace.bean;

import android.text.TextUtils;

import com.talvefen.sdk.util.Logger;

import java.io.Serializable;

public class AppNetworkStatus implements Serializable {

    String online;
    String ip;
    String s00;
    AppDatas datas;

    public HardwareSocketStatus mHardwareSocketStatus;

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getS00() {
        return s00;
    }

    public void setS00(String s00) {
        // Strips a leading field longer than 10 characters, for example "12345678901,01,02"
        // becomes "01,02". A null input throws inside the try and is swallowed, so both fields
        // keep their old values. If parsing fails, s00 is already updated but
        // mHardwareSocketStatus is not.
        try {
            if (s00.split(",")[0].length() > 10) {
                Logger.debug("found http s00 data");
                s00 = s00.substring(s00.indexOf(",") + 1);
            }

            this.s00 = s00;
            mHardwareSocketStatus = HardwareSocketStatus.parseS00(getS00());

        } catch (Exception e) {
        }
    }

    public AppDatas getDatas() {
        return datas;
    }

    public void setDatas(AppDatas datas) {
        this.datas = datas;
    }

    public void trimTime() {
        if (!TextUtils.isEmpty(s00)) {
            // With no comma, indexOf returns -1 and substring(0) leaves s00 unchanged. This does
            // not re-parse mHardwareSocketStatus.
            s00 = s00.substring(s00.indexOf(",") + 1);
        }
    }

    public void log() {
        Logger.debug("------------------------------------------");
        Logger.debug("online              = " + online);
        Logger.debug("ip                  = " + ip);
        Logger.debug("s00                 = " + s00);
        Logger.debug("datas               = " + datas);
        Logger.debug("------------------------------------------");
    }
}
