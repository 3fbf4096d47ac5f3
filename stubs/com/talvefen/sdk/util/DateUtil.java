// Stand-in for the vendor SDK's date formatting helper.
package com.talvefen.sdk.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /** "yyyy-MM-dd HH:mm:ss"; values below 10^11 are taken as seconds, others as milliseconds. */
    public static String formatTimestamp(long timestamp) {
        long millis = timestamp < 100000000000L ? timestamp * 1000L : timestamp;
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }
}
