/*
 * Binds and unbinds click and long-press listeners on native views, so each gesture reaches the
 * WebView as a JSON MKResultInfo. Each message holds the view's hashCode and the event name.
 * setViewClickEvent dispatches the request: for "click" or "longPress", true installs the listener
 * and false clears it. Any other event name does nothing.
 */
package com.obrorio.yylc.monykit.ui.event;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.solvino.market.appcontainer.data.MKResultInfo;
import com.obrorio.yylc.monykit.utils.MKLog;
import com.obrorio.yylc.monykit.utils.MKUtils;

import org.apache.commons.lang3.StringUtils;

/**
 * View事件添加管理类
 */
public class MKEventUtil {

    public static void setViewClickEvent(@NonNull String event, @NonNull boolean value, @NonNull View view, @NonNull final WebView webView, @NonNull final int hashCode) {
        if (StringUtils.equals(MKEvent.EVENT_CLICK, event)) {
            if (value) {
                setClickEvent(view, webView, hashCode);
            } else {
                removeClickEvent(view);
            }
        } else if (StringUtils.equals(MKEvent.EVENT_LONG_PRESS, event)) {
            if (value) {
                setLongClickEvent(view, webView, hashCode);
            } else {
                removeLongClickEvent(view);
            }
        }
    }

    public static void removeClickEvent(@NonNull View view) {
        if (view == null) {
            return;
        }
        // Setting null clears whatever click listener the view had; a null view is ignored.
        view.setOnClickListener(null);
    }

    public static void removeLongClickEvent(@NonNull View view) {
        if (view == null) {
            return;
        }
        view.setOnLongClickListener(null);
    }

    /**
     * 设置View的点击事件
     */
    public static void setClickEvent(@NonNull View view, @NonNull final WebView webView, @NonNull final int hashCode) {
        // A hashCode of 0 is refused, because inflation leaves views with hashCode 0 untagged and
        // unmapped. The failure is logged and no listener is set.
        if (view == null || webView == null || hashCode == 0) {
            MKLog.loge("bind view event error hashCode is " + hashCode + " or view == null or webView == null ");
            return;
        }
        // A View holds one click listener, so this replaces any earlier one.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MKLog.logd("trigger click event, hashCode : " + hashCode);
                MKUtils.executeMonyEvent(webView, MKUtils.getGson().toJson(new MKResultInfo(hashCode, MKEvent.EVENT_CLICK)));
            }
        });
    }

    /**
     * 设置View长按事件
     */
    public static void setLongClickEvent(@NonNull View view, @NonNull final WebView webView, @NonNull final int hashCode) {
        if (view == null || webView == null || hashCode == 0) {
            MKLog.loge("bind view event error hashCode is " + hashCode + " or view == null or webView == null ");
            return;
        }
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                MKLog.logd("trigger long click event, hashCode : " + hashCode);
                MKUtils.executeMonyEvent(webView, MKUtils.getGson().toJson(new MKResultInfo(hashCode, MKEvent.EVENT_LONG_PRESS)));
                // Returning true consumes the long press, so the click listener does not also fire
                // when the touch ends.
                return true;
            }
        });
    }
}
