// Stand-in for the vendor SDK's configuration store (application context and app key/secret).
package com.talvefen.sdk.config;

import android.content.Context;

public class Configuration {

    private static Context context;
    private static String appKey;
    private static String appSecret;

    public static void init(Context c) {
        context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
    }

    public static Context getContext() {
        return context;
    }

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static void setAppSecret(String secret) {
        appSecret = secret;
    }
}
