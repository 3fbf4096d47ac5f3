// Stand-in for the vendor SDK's app info helper; reads the context kept by Configuration.init.
package com.talvefen.sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.talvefen.sdk.config.BuildFlags;
import com.talvefen.sdk.config.Configuration;

public class AppInfoUtil {

    public static String getVersionName() throws PackageManager.NameNotFoundException {
        Context context = Configuration.getContext();
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }

    public static String getDebugInfo() {
        String version;
        try {
            version = getVersionName();
        } catch (Exception e) {
            version = "?";
        }
        Context context = Configuration.getContext();
        return "package: " + (context == null ? "?" : context.getPackageName())
                + "\nversion: " + version
                + "\nandroid: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")"
                + "\ndevice: " + Build.MANUFACTURER + " " + Build.MODEL
                + "\nrelease: " + BuildFlags.releaseMode + ", test server: " + BuildFlags.testServer;
    }
}
