package com.talvefen.hmjd.gasfurnace.api;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.talvefen.sdk.api.v2.base.BaseAgent;
import com.talvefen.sdk.cloud.Cloud;

import java.util.function.Supplier;

/**
 * The vendor's own device calls: 4003 device details, 4004 address update, 4005 lock or unlock.
 */
public class HmjdAgent extends BaseAgent {

    public HmjdAgent(Context context) {
        super(context);
    }

    /**
     * Answers 4003 with {device_address, device_id, lock_state, title}.
     */
    public void getDeviceInfos(final String deviceId) {
        answer(4003, new Supplier<String>() {
            @Override
            public String get() {
                return infos(deviceId).toJSONString();
            }
        });
    }

    public void updateDeviceAddress(final String deviceId, final String address) {
        answer(4004, new Supplier<String>() {
            @Override
            public String get() {
                cloud().setAddress(deviceId, address);
                return infos(deviceId).toJSONString();
            }
        });
    }

    /**
     * lock is 1 to lock the device for the users it is shared with, 0 to unlock it.
     */
    public void lockDevice(final String deviceId, final int lock) {
        answer(4005, new Supplier<String>() {
            @Override
            public String get() {
                cloud().setLockState(deviceId, String.valueOf(lock));
                return infos(deviceId).toJSONString();
            }
        });
    }

    private JSONObject infos(String deviceId) {
        JSONObject device = cloud().device(deviceId);
        if (device == null) {
            throw new Cloud.Refused("Unknown device");
        }
        JSONObject infos = new JSONObject(true);
        infos.put("device_address", device.getString("address"));
        infos.put("device_id", deviceId);
        infos.put("lock_state", device.getJSONObject("datas").getString("lock_state"));
        infos.put("title", device.getString("title"));
        return infos;
    }
}
