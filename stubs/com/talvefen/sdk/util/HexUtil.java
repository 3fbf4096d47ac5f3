// Stand-in for the vendor SDK's hex helpers (real work: byte to two hex digits, hex to text).
package com.talvefen.sdk.util;

import java.nio.charset.StandardCharsets;

public class HexUtil {

    /** Two uppercase hex digits of the low 8 bits, zero-padded: 7 -> "07", 10 -> "0A". */
    public static String toHex(int value) {
        return String.format("%02X", value & 0xFF);
    }

    /** Decodes hex pairs (either case) to bytes and returns them as UTF-8 text: "484D4A44" -> "HMJD". */
    public static String hexToString(String hex) {
        int length = hex.length() / 2;
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
