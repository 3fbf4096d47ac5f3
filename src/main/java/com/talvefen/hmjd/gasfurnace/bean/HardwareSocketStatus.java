/*
 * Holds outlet status as a list of strings indexed by position. SocketStatusParser does the work
 * of reading an s00 string, and parseS03 reads the power value as an int.
 */
package com.talvefen.hmjd.gasfurnace.bean;

import com.talvefen.hmjd.gasfurnace.c.SocketStatusParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HardwareSocketStatus implements Serializable {

    List<String> values = new ArrayList<String>();

    public static HardwareSocketStatus parseS00(String s00) {
        return SocketStatusParser.parse(s00);
    }

    /**
     * Current power of the outlet; 0 when s03 is not a number.
     */
    public static int parseS03(String s03) {
        try {
            return Integer.parseInt(s03.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public void setValue(int index, String value) {
        // Pads the list with nulls up to index so that set has a slot to fill; for an empty list
        // and index 2 the result is [null, null, value].
        while (values.size() <= index) {
            values.add(null);
        }
        values.set(index, value);
    }
}
