/*
 * Both static factories return a new instance on each call, and get simply delegates to
 * getInstance.
 */
package com.talvefen.hmjd.gasfurnace.util;

import android.content.Context;

public class ActivityHelper {

    private ActivityHelper() {
    }

    public static ActivityHelper getInstance(Context context) {
        return new ActivityHelper();
    }

    public static ActivityHelper get(Context context) {
        return getInstance(context);
    }
}
