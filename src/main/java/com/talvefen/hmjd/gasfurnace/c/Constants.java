/*
 * Shared string defaults: "-1" as the unset value, plus two sensor entries that pair ids "01" and
 * "02" with it.
 */
package com.talvefen.hmjd.gasfurnace.c;

public class Constants {
    public final static String DEFAULT_VALUE = "-1";

    public final static String DEFAULT_SENSOR01 = "01,-1";
    public final static String DEFAULT_SENSOR02 = "02,-1";
}
