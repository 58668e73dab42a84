/*
 * Logging under one tag; logd and loge write only while the static DEBUG flag is true, while
 * logTime always writes.
 */
package com.solvino.market.appcontainer.utils;

import android.util.Log;

public class MKLog {
	public static boolean DEBUG = false; 
	public static void logd(String str) {
		if (DEBUG) {
			Log.d("monykit", str);
		}
	}
	public static void loge(String str) {
		if (DEBUG) {
			Log.d("monykit", str);
		}
	}
	public static void logTime(String str) {
		// The modulo keeps milliseconds since midnight UTC, e.g. 86400500 becomes 500.
		long time = System.currentTimeMillis()%86400000L;
		Log.d("monykit", time+" - "+ str);
	}
}
