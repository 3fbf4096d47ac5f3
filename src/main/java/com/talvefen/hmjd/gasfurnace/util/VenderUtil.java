/*
 * getAppVender always returns HMJD, so isAppVender is true only for HMJD and isShowDeviceListBar
 * always returns false.
 */
package com.talvefen.hmjd.gasfurnace.util;

public enum VenderUtil {
    HMJD, ANJ, VOOMA;

    public static VenderUtil getAppVender() {
        return HMJD;
    }

    public boolean isAppVender() {
        return this == getAppVender();
    }

    /**
     * The type header rows are for vendors that sell more than one product type.
     */
    public static boolean isShowDeviceListBar() {
        return getAppVender() != HMJD;
    }
}
