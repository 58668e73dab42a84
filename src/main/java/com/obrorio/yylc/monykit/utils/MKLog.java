package com.obrorio.yylc.monykit.utils;

import android.util.Log;

public class MKLog {

    public static boolean DEBUG;

    public static void logd(String msg) {
        if (DEBUG) {
            android.util.Log.d("monykit", msg);
        }
    }

    /**
     * Both logd and loge write with Log.d under the tag "monykit", and only when DEBUG is set.
     */
    public static void loge(String msg) {
        if (DEBUG) {
            android.util.Log.d("monykit", msg);
        }
    }

    public static void logTime(String time) {
        // This logs even when DEBUG is off, with the millis of the day.
        Log.d("monykit", System.currentTimeMillis() % 86400000L + " - " + time);
    }

}
