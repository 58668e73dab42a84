/*
 * Binds or removes click and long-click listeners on a native view so that each trigger is
 * reported to a WebView as JSON of an MKResultInfo carrying the given hashCode and the event name.
 * setViewClickEvent picks the listener kind from the event string, and the set and remove helpers
 * do the work.
 */
package com.solvino.market.appcontainer.ui.event;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.solvino.market.appcommon.utils.StringUtil;
import com.solvino.market.appcontainer.data.MKResultInfo;
import com.solvino.market.appcontainer.utils.MKLog;
import com.solvino.market.appcontainer.utils.MKUtils;

public class MKEventUtil {
    public static void setViewClickEvent(
            @NonNull final String event,
            @NonNull final boolean bind,
            @NonNull final View view,
            @NonNull final WebView webView,
            @NonNull final int hashCode) {
        // Event names other than click and longPress are ignored; bind false clears the matching
        // listener instead of setting one.
        if (StringUtil.equals(MKEvent.EVENT_CLICK, event)) {
            if (bind) {
                MKEventUtil.setClickEvent(view, webView, hashCode);
            } else {
                MKEventUtil.removeClickEvent(view);
            }
        } else if (StringUtil.equals(MKEvent.EVENT_LONG_PRESS, event)) {
            if (bind) {
                MKEventUtil.setLongClickEvent(view, webView, hashCode);
            } else {
                MKEventUtil.removeLongClickEvent(view);
            }
        }
    }

    public static void removeClickEvent(@NonNull final View view) {
        if (view == null) {
            return;
        }

        view.setOnClickListener(null);
    }

    public static void removeLongClickEvent(@NonNull final View view) {
        if (view == null) {
            return;
        }

        view.setOnLongClickListener(null);
    }

    public static void setClickEvent(
            @NonNull final View view,
            @NonNull final WebView webView,
            @NonNull final int hashCode) {
        // A hashCode of zero counts as unbound, so nothing is attached and only an error is
        // logged.
        if (view == null || webView == null || hashCode == 0) {
            MKLog.loge("bind view event error hashCode is " + hashCode + " or view == null or webView == null ");
            return;
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MKLog.logd("trigger click event, hashCode : " + hashCode);
                // Sends the hashCode captured at bind time; binding again replaces the listener,
                // so the page then gets the newer hashCode.
                MKUtils.executeMonyEvent(webView, MKUtils.getGson().toJson(new MKResultInfo(hashCode, MKEvent.EVENT_CLICK)));
            }
        });
    }

    public static void setLongClickEvent(
            @NonNull final View view,
            @NonNull final WebView webView,
            @NonNull final int hashCode) {
        if (view == null || webView == null || hashCode == 0) {
            MKLog.loge("bind view event error hashCode is " + hashCode + " or view == null or webView == null ");
            return;
        }

        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                MKLog.logd("trigger long click event, hashCode : " + hashCode);
                MKUtils.executeMonyEvent(webView, MKUtils.getGson().toJson(new MKResultInfo(hashCode, MKEvent.EVENT_LONG_PRESS)));
                // Returning true consumes the long press, so Android does not also fire a click
                // for it.
                return true;
            }
        });
    }
}
