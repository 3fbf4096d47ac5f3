/*
 * Builds the JSON body for each vendor device call and hands it, with its request code, to the
 * inherited request method. Every body starts from params, which holds only device_id. The address
 * update and the lock call each add one more field.
 */
package com.talvefen.hmjd.gasfurnace.api;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.talvefen.sdk.api.v2.base.BaseAgent;

/**
 * The vendor's own device calls: 4003 device details, 4004 address update, 4005 lock or unlock. Each answers
 * {device_address, device_id, lock_state, title}.
 */
public class HmjdAgent extends BaseAgent {

    public HmjdAgent(Context context) {
        super(context);
    }

    public void getDeviceInfos(String deviceId) {
        request(4003, params(deviceId));
    }

    public void updateDeviceAddress(String deviceId, String address) {
        JSONObject params = params(deviceId);
        params.put("device_address", address);
        request(4004, params);
    }

    /**
     * lock is 1 to lock the device for the users it is shared with, 0 to unlock it.
     */
    public void lockDevice(String deviceId, int lock) {
        JSONObject params = params(deviceId);
        params.put("lock_state", lock);
        request(4005, params);
    }

    /**
     * Returns a new object on every call, so fields added for one request never carry over into
     * the next.
     */
    private static JSONObject params(String deviceId) {
        JSONObject params = new JSONObject();
        params.put("device_id", deviceId);
        return params;
    }
}
