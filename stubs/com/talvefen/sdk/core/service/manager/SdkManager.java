// Stand-in for the vendor SDK runtime: start-up, and the dispatch of furnace frames and push state to subscribers.
package com.talvefen.sdk.core.service.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talvefen.sdk.cloud.Cloud;
import com.talvefen.sdk.hardware.HardwareCmd;
import com.talvefen.sdk.hardware.HardwareCmdListener;
import com.talvefen.sdk.util.Logger;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class SdkManager {

    private static SdkManager instance;

    private final Context context;
    private final Cloud cloud;
    private final Set<HardwareCmdListener> listeners = new LinkedHashSet<>();
    private boolean started;

    private SdkManager(Context context, Cloud cloud) {
        this.context = context;
        this.cloud = cloud;
    }

    /** One SDK session per application and cloud: a new application or Cloud.reset() starts a fresh one. */
    public static synchronized SdkManager getInstance(Context context) {
        Context app = appContext(context);
        if (instance == null || instance.context != app || instance.cloud != Cloud.get()) {
            instance = new SdkManager(app, Cloud.get());
        }
        return instance;
    }

    static Context appContext(Context context) {
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }

    public void start() {
        started = true;
        Logger.debug("sdk started");
    }

    public boolean isStarted() {
        return started;
    }

    public synchronized void addHardwareCmdListener(HardwareCmdListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public synchronized void removeHardwareCmdListener(HardwareCmdListener listener) {
        listeners.remove(listener);
    }

    /** The entry the SDK calls when a frame arrives: the cloud keeps it, then every subscriber gets it on the main thread. */
    public void onHardwareCmdReceived(final HardwareCmd cmd) {
        onMainThread(new Runnable() {
            @Override
            public void run() {
                Logger.debug("frame from " + cmd.deviceId + " (" + cmd.optionCode + "): " + cmd.data);
                cloud.frameReceived(cmd);
                for (HardwareCmdListener listener : snapshot()) {
                    listener.onHardwareCmd(cmd);
                }
            }
        });
    }

    /** A push from the cloud reaches the session of that cloud, if the app has one. */
    public static void push(Cloud from, HardwareCmd cmd) {
        SdkManager session = instance;
        if (session != null && session.cloud == from) {
            session.onHardwareCmdReceived(cmd);
        }
    }

    /** The push channel (re)connected: every subscriber is told on the main thread. */
    public void onPushConnected() {
        onMainThread(new Runnable() {
            @Override
            public void run() {
                for (HardwareCmdListener listener : snapshot()) {
                    listener.onPushConnected();
                }
            }
        });
    }

    private synchronized List<HardwareCmdListener> snapshot() {
        return new ArrayList<>(listeners);
    }

    private static void onMainThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
