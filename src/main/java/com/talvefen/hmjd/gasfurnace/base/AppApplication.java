/*
 * Prepares the application process: every process applies the SDK build flags and credentials, and
 * only the main process then starts the SDK manager, initializes the API layer and launches the
 * services. MultiDex is installed in attachBaseContext, which Android calls before onCreate, so
 * the extra dex files are loaded before any of this code runs.
 */
package com.talvefen.hmjd.gasfurnace.base;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.talvefen.sdk.api.v2.base.ApiManager;
import com.talvefen.sdk.config.BuildFlags;
import com.talvefen.sdk.config.Configuration;
import com.talvefen.sdk.core.service.manager.SdkManager;
import com.talvefen.sdk.util.AndroidUtil;
import com.talvefen.sdk.util.Logger;

import java.util.Map;

public class AppApplication extends MultiDexApplication {


    public static Map<String, Long> timestamps;

    SdkManager sdkManager;





    @Override
    public void onCreate() {
        super.onCreate();

        // This runs in every process, before the process-name check, so any secondary process also
        // gets the flags and keys even though it never starts the SDK.
        initSdkConfig();

        // only the main process starts the SDK
        if ("com.talvefen.hmjd.gasfurnace".equals(AndroidUtil.getProcessName(this))) {
            // The SDK is started before startServices, so the manager already exists when the API
            // layer and services come up.
            initSdk();
            startServices();
        }

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }


    private void initSdk() {

            Logger.debug("===============");
            sdkManager = SdkManager.getInstance(this);
            sdkManager.start();
    }


    private void startServices() {
        ApiManager.init();
        AndroidUtil.startServices(this);
    }


    private void initSdkConfig() {

        BuildFlags.debugLog = false; //基础调试日志
        BuildFlags.releaseMode = true;
        BuildFlags.verboseLog = false;
        BuildFlags.testServer = false;

        // Configuration.init gets the context before the key and secret are set on it.
        Configuration.init(this);
        Configuration.setAppKey("YOUR_APP_KEY");
        Configuration.setAppSecret("YOUR_APP_SECRET");
    }



}
