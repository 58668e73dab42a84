/*
 * Small shared helpers: a lazily created Gson, dp-to-pixel and screen-width lookups, a view tag
 * holding the framework's hash code, and a bridge that triggers JavaScript events in a WebView.
 */
package com.obrorio.yylc.monykit.utils;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.obrorio.yylc.nativecontainer.R;
import com.google.gson.Gson;

import org.apache.commons.lang3.StringUtils;

public class MKUtils {

    public static final String ENCODE_CHARSET = "utf-8";

    public static Gson getGson() {
        // Created on the first call and reused afterwards.
        if (sGson == null) {
            sGson = new Gson();
        }
        return sGson;
    }

    private static Gson sGson;

    public static int getLineSize() {
        return 1;
    }

    public static int getDimensPixelSize(Context context, int dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static void setMKViewHashCodeTag(View view, int hashCode) {
        view.setTag(R.id.view_hashcode_tag, Integer.valueOf(hashCode));
    }

    public static int getMKViewHashCode(View view) {
        // Expects setMKViewHashCodeTag to have run on this view; a missing tag cannot be unboxed
        // to int.
        return (int) view.getTag(R.id.view_hashcode_tag);
    }

    public static void executeMonyEvent(WebView webView, String eventJson) {
        executeNotifyEvent(webView, "MonyEvent", eventJson);
    }

    public static void executeNotifyEvent(WebView webView, String event, String data) {
        if (webView != null && !StringUtils.isBlank(event)) {
            // data is inserted as raw script, so it must be a JavaScript expression such as JSON
            // text. For example, event MonyEvent with data {"a":1} loads
            // javascript:window.WinJSBridge.trigger('MonyEvent',{"a":1}).
            webView.loadUrl("javascript:window.WinJSBridge.trigger('" + event + "'," + data + ")");
        }
    }

}
