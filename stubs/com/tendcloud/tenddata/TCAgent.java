// Stand-in for TalkingData's TCAgent: no analytics service here; it logs what it is given.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class TCAgent {
    private static final String TAG = "TCAgent";
    private static String appId;
    private static String channel;
    private static boolean reportUncaughtExceptions;

    public static void init(Context context, String appId, String channel) {
        TCAgent.appId = appId;
        TCAgent.channel = channel;
        Log.i(TAG, "init appId=" + appId + " channel=" + channel);
    }

    /**
     * Only stores the flag and logs it; unlike TalkingData, no uncaught-exception handler is
     * installed, so crashes go unreported.
     */
    public static void setReportUncaughtExceptions(boolean report) {
        reportUncaughtExceptions = report;
        Log.i(TAG, "reportUncaughtExceptions=" + report);
    }

    public static void onPageStart(Context context, String pageName) {
        Log.i(TAG, "pageStart " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        Log.i(TAG, "pageEnd " + pageName);
    }

    public static void onEvent(Context context, String eventId, String eventLabel, Map<String, Object> params) {
        Log.i(TAG, "event " + eventId + " / " + eventLabel + " " + params);
    }
}
