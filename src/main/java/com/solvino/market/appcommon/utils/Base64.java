package com.solvino.market.appcommon.utils;

public class Base64 {

    /**
     * Decodes standard or URL-safe Base64 text, with or without padding and line breaks.
     *
     * @throws IllegalArgumentException when the text is not Base64
     */
    public static byte[] decode(String str) {
        if (str == null) {
            return new byte[0];
        }
        String normalized = str.trim().replace('-', '+').replace('_', '/');
        return android.util.Base64.decode(normalized, android.util.Base64.DEFAULT);
    }
}
