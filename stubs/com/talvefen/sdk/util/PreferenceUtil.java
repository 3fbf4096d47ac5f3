// Stand-in for the vendor SDK's SharedPreferences helper.
package com.talvefen.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtil {

    private static final String FILE = "talvefen_sdk";

    public static void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /** The stored value, or null when none was put. */
    public static String get(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }
}
