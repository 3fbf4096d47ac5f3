/*
 * Static helpers for display text: weekday and P-mode labels from zero-based indexes, a
 * comma-joined list, a build suffix and a type check. Several methods are aliases that forward to
 * another one.
 */
package com.talvefen.hmjd.gasfurnace.util;

import com.talvefen.hmjd.gasfurnace.R;
import com.talvefen.hmjd.gasfurnace.bean.SocketTimer;
import com.talvefen.sdk.config.BuildFlags;

import java.util.List;

public class DeviceTypes {

    private static final int[] WEEK_NAMES = {R.string.week_1, R.string.week_2, R.string.week_3,
            R.string.week_4, R.string.week_5, R.string.week_6, R.string.week_7};

    /**
     * Four bits per hex digit, most significant first: "0A" gives "00001010".
     */
    public static String toBinaryString(String hex) {
        return SocketTimer.hexString2binaryString(hex);
    }

    public static boolean isSupported(String type) {
        // Only the exact string "1" counts; a null type gives false because equals is called on
        // the literal.
        return "1".equals(type);
    }

    public static String getVersionSuffix() {
        // Appends " test" when BuildFlags.testServer is set, and nothing otherwise.
        return BuildFlags.testServer ? " test" : "";
    }

    public static String joinStates(List<?> states) {
        StringBuilder builder = new StringBuilder();
        for (Object state : states) {
            // Every element is followed by a comma, so [a, b] gives "a,b," and an empty list gives
            // ""; null elements print as "null".
            builder.append(String.valueOf(state)).append(',');
        }
        return builder.toString();
    }

    public static String joinList(List<?> states) {
        return joinStates(states);
    }

    /**
     * index 0 is Monday.
     */
    public static int weekName(int index) {
        // An index outside 0..6 throws ArrayIndexOutOfBoundsException.
        return WEEK_NAMES[index];
    }

    public static int weekdayText(int index) {
        return weekName(index);
    }

    public static String pModeName(int index) {
        // Index 0 gives "P1" and index 2 gives "P3".
        return "P" + (index + 1);
    }

    public static String pModeText(int index) {
        return pModeName(index);
    }
}
