// Stand-in for Umeng push's UmengNotificationClickHandler: what a tap on a pushed notification does.
package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {
    private static final String TAG = "UmengClickHandler";

    /**
     * Starts the app's launcher activity.
     */
    public void launchApp(Context context, UMessage msg) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * openUrl and openActivity only log here, whereas Umeng opens the message's link or the
     * activity it names.
     */
    public void openUrl(Context context, UMessage msg) {
        Log.i(TAG, "openUrl " + msg.title);
    }

    public void openActivity(Context context, UMessage msg) {
        Log.i(TAG, "openActivity " + msg.title);
    }

    public void dealWithCustomAction(Context context, UMessage msg) {
        Log.i(TAG, "customAction " + msg.custom);
    }
}
