// Stand-in for the vendor SDK's device API agent; answers from the in-memory cloud (com.talvefen.sdk.cloud.Cloud).
package com.talvefen.sdk.api.v2.agent;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.talvefen.sdk.api.v2.base.BaseAgent;

public class DeviceAgent extends BaseAgent {

    public static final int CODE_LIST = 2201;
    public static final int CODE_UNBIND = 2204;
    public static final int CODE_STATUS = 2206;
    public static final int CODE_SHARE = 2208;
    public static final int CODE_REMOVE_SHARE = 2209;
    public static final int CODE_SHARE_ALL = 2210;
    public static final int CODE_CONTROL = 2501;

    public DeviceAgent(Context context) {
        super(context);
    }

    public void getDeviceList() {
        answer(CODE_LIST, () -> cloud().deviceList().toJSONString());
    }

    public void unbindDevice(final String deviceId) {
        answer(CODE_UNBIND, () -> {
            cloud().unbind(deviceId);
            return deviceJson(deviceId, null);
        });
    }

    public void getDeviceStatus(final String deviceId) {
        answer(CODE_STATUS, () -> {
            JSONObject device = cloud().device(deviceId);
            if (device == null) {
                throw new com.talvefen.sdk.cloud.Cloud.Refused("Unknown device");
            }
            return device.toJSONString();
        });
    }

    public void shareDevice(final String deviceId, final String account) {
        answer(CODE_SHARE, () -> {
            cloud().share(deviceId, account);
            return deviceJson(deviceId, null);
        });
    }

    public void removeDeviceShare(final String deviceId, final String userId) {
        answer(CODE_REMOVE_SHARE, () -> {
            cloud().removeShare(deviceId, userId);
            return deviceJson(deviceId, null);
        });
    }

    public void getDeviceShareAll() {
        answer(CODE_SHARE_ALL, () -> cloud().shares().toJSONString());
    }

    /** Sends a frame to the furnace; the answer is the send's success (the furnace's own reply comes as a frame). */
    public void controlSensor(final String deviceId, int type, String channel, final String frame) {
        answer(CODE_CONTROL, () -> {
            cloud().recordFrame(deviceId, frame);
            return deviceJson(deviceId, frame);
        });
    }

    private static String deviceJson(String deviceId, String data) {
        JSONObject body = new JSONObject(true);
        body.put("device_id", deviceId);
        if (data != null) {
            body.put("data", data);
        }
        return body.toJSONString();
    }
}
