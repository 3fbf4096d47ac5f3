// Stand-in for the vendor SDK's logger: writes to android.util.Log and never throws.
package com.talvefen.sdk.util;

import android.util.Log;

public class Logger {

    private static final String TAG = "TalvefenSdk";

    public static void d(String message) {
        write(Log.DEBUG, message, null);
    }

    public static void debug(String message) {
        d(message);
    }

    public static void info(String message) {
        write(Log.INFO, message, null);
    }

    public static void log(String message) {
        info(message);
    }

    public static void e(Throwable error) {
        write(Log.ERROR, error == null ? null : error.toString(), error);
    }

    public static void error(Throwable error) {
        e(error);
    }

    private static void write(int priority, String message, Throwable error) {
        try {
            String text = String.valueOf(message);
            if (error != null) {
                text += '\n' + Log.getStackTraceString(error);
            }
            Log.println(priority, TAG, text);
        } catch (Throwable ignored) {
            // logging must never break the caller
        }
    }
}
