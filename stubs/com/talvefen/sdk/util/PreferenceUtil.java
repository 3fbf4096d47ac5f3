// Stand-in for the vendor SDK's SharedPreferences helper.
package com.talvefen.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtil {

    private static final String FILE = "talvefen_sdk";

    public static void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }
}
