// Stand-in for the vendor SDK's mobile number validator.
package com.talvefen.sdk.util;

import java.util.regex.Pattern;

public class MobileValidator {

    private static final Pattern CHINA_MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern OTHER_MOBILE = Pattern.compile("^\\d{6,15}$");

    /** Mainland China ("86"): 11 digits starting 13-19; other countries: 6 to 15 digits. */
    public static boolean isValid(String countryCode, String mobile) {
        if (mobile == null) {
            return false;
        }
        String number = mobile.trim();
        return "86".equals(countryCode) ? CHINA_MOBILE.matcher(number).matches() : OTHER_MOBILE.matcher(number).matches();
    }
}
