// Stand-in for the vendor SDK's byte helper; the same job as HexUtil.hexToString.
package com.talvefen.sdk.util;

public class ByteUtil {

    public static String hexToString(String hex) {
        return HexUtil.hexToString(hex);
    }
}
