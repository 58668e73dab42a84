/*
 * Writes a debug log entry under one shared tag; a null message is logged as "null".
 */
package com.zallara.yingyingnews.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "yingying";

    public static void d(String msg) {
        Log.d(TAG, "" + msg);
    }
}
