/*
 * Debug-only logging: each overload forwards to Android's Log.d while the package-private DEBUG
 * flag is true, and the format overloads run String.format before the flag is checked.
 */
package com.solvino.market.appcommon.view.swipetoloadlayout.seagoor;

import android.util.Log;

public final class Logr {

    static boolean DEBUG = false;

    public static void d(String message) {
        if (DEBUG) {
            Log.d("=下拉刷新=", message);
        }
    }

    public static void d(String format, Object... args) {
        d(String.format(format, args));
    }

    public static void d(String tag, String message) {
        if (DEBUG) {
            Log.d(tag, message);
        }
    }

    public static void d(String tag, String format, Object... args) {
        d(tag, String.format(format, args));
    }
}
