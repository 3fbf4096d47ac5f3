/*
 * Splits a comma-separated status string and passes each piece, with its index starting at 0, to
 * HardwareSocketStatus.setValue. Any exception, including one from null content, returns null
 * instead of a partly filled object.
 */
package com.talvefen.hmjd.gasfurnace.c;

import com.talvefen.hmjd.gasfurnace.bean.HardwareSocketStatus;

public class SocketStatusParser {
    public static HardwareSocketStatus parse(String content) {

        HardwareSocketStatus result = null;
        try {
            String[] hmjdParameter = content.split(",");
            result = new HardwareSocketStatus();

            for (int i = 0; i < hmjdParameter.length; i++) {
                result.setValue(i, hmjdParameter[i]);
            }


        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return result;
    }
}
