/*
 * Formats a Unix time in seconds as a "yyyy-MM-dd HH:mm:ss" string.
 */
package com.zalbemex.common.utils;

import java.text.SimpleDateFormat;

public class Utils {
    public static String getDate(long time) {
        String times = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long lt = Long.parseLong(String.valueOf(time));
        // Seconds become milliseconds; for example 1 becomes 1000, formatted in the device's
        // default time zone.
        long l = lt * 1000;
        String res = sdf.format(l);
        System.out.println(res);
        times = res;
        return times;
    }
}
