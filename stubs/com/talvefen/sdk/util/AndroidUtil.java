// Stand-in for the vendor SDK's Android helpers: the real process name, and the push-service start (stand-in).
package com.talvefen.sdk.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.talvefen.sdk.core.service.manager.SdkManager;

import java.util.List;

public class AndroidUtil {

    /** The name of the running process: the entry for this pid among the running app processes. */
    public static String getProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return null;
    }

    /** Stand-in for starting the push service: the push channel reports itself connected. */
    public static void startServices(Context context) {
        Logger.debug("push service started");
        SdkManager.getInstance(context).onPushConnected();
    }
}
