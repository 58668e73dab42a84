/*
 * Shared helpers for the container: one Gson instance, dp-to-pixel conversion, a hash code kept as
 * a view tag, and calls into the page's JavaScript bridge.
 */
package com.solvino.market.appcontainer.utils;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.solvino.market.appcontainer.R;

import org.apache.commons.lang3.StringUtils;

public class MKUtils {
	public static final String ENCODE_CHARSET = "utf-8";

	private static Gson sGson = null;

	public static Gson getGson() {
		// Created on the first call and then reused by every caller.
		if (sGson == null) {
			sGson = new Gson();
		}
		return sGson;
	}

	public static int getDimensPixelSize(Context context, int value) {
		int s = (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
		return s;
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getLineSize() {
		return 1;
	}

	public static void setMKViewHashCodeTag(View view, int hashCode) {
		view.setTag(R.id.view_hashcode_tag, hashCode);
	}

	public static int getMKViewHashCode(View view) {
		// Unboxing throws NullPointerException unless setMKViewHashCodeTag was called on this view
		// first.
		return (Integer) view.getTag(R.id.view_hashcode_tag);
	}

	public static void executeMonyEvent(WebView webView, String key){
		executeNotifyEvent(webView, "MonyEvent", key);
	}

	public static void executeNotifyEvent(WebView webView, String eventName, String key){
		if (webView != null && !StringUtils.isBlank(eventName)) {
			// eventName is wrapped in single quotes but key is inserted raw, so key must already
			// be a valid JavaScript expression. Example: MonyEvent with key 'k' gives
			// javascript:window.WinJSBridge.trigger('MonyEvent','k').
			webView.loadUrl("javascript:window.WinJSBridge.trigger("+"'"+ eventName +"'"+","+key+")");
		}
	}
}
