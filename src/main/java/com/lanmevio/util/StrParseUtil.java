package com.lanmevio.util;

public class StrParseUtil {

    /**
     * Parses a trimmed decimal integer; null, empty or malformed text gives 0.
     */
    public static int parseInt(String str) {
        if (str == null) {
            return 0;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
