package com.solvino.market.appcommon.utils;

import android.util.Log;

/**
 * Logcat output of the library. Debug and info lines are written only while isDebug is set;
 * errors always are.
 */
public class LogUtil {

    public static final String TAG = "appcommon";

    public static boolean isDebug = false;

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        if (isDebug) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
