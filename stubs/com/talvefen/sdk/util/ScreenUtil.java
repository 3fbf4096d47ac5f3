// Stand-in for the vendor SDK's screen metrics helper.
package com.talvefen.sdk.util;

import android.content.Context;

public class ScreenUtil {

    /** Screen height in pixels. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
