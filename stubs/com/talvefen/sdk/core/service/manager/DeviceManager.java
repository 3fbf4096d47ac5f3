// Stand-in for the vendor SDK's device manager: Wi-Fi set-up of a furnace and binding it to the account (in-memory cloud).
package com.talvefen.sdk.core.service.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talvefen.sdk.api.v2.base.BaseAgent;
import com.talvefen.sdk.api.v2.bean.Device;
import com.talvefen.sdk.cloud.Cloud;

public class DeviceManager extends BaseAgent {

    public static final int CODE_ADD = 2202;

    public interface ConfigListener {
        void onConfigured(String mac, String key);
    }

    private static DeviceManager instance;

    private final Cloud cloud;
    private int configSession;

    private DeviceManager(Context context, Cloud cloud) {
        super(context);
        this.cloud = cloud;
    }

    /** One per application and cloud, like SdkManager. */
    public static synchronized DeviceManager getInstance(Context context) {
        Context app = SdkManager.appContext(context);
        if (instance == null || instance.context != app || instance.cloud != Cloud.get()) {
            instance = new DeviceManager(app, Cloud.get());
        }
        return instance;
    }

    /** Binds the furnace that went through Wi-Fi set-up (matched by mac and key) to the signed-in account. */
    public void addDevice(final Device device) {
        answer(CODE_ADD, () -> {
            String id = cloud().addConfiguredDevice(device.getMac(), device.getKey(), device.getProduct_id());
            return cloud().device(id).toJSONString();
        });
    }

    /** Sends the Wi-Fi credentials; a furnace in pairing mode joins and answers on the main thread, otherwise nothing answers. */
    public void startConfig(String ssid, String password, final ConfigListener listener) {
        final int session = ++configSession;
        if (ssid == null || ssid.isEmpty() || listener == null) {
            return;
        }
        final String[] furnace = cloud().configureFurnace();
        if (furnace == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (session == configSession) {
                    listener.onConfigured(furnace[0], furnace[1]);
                }
            }
        });
    }

    public void stopConfig() {
        configSession++;
    }
}
