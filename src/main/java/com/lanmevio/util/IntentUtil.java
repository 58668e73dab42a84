/*
 * Static helpers that build or forward Intents to open screens, start them for a result, close an
 * Activity or open the phone dialer; each call goes straight to the framework and no state is
 * shared.
 */
package com.lanmevio.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

/**
 * 处理Intent 过程
 */

public class IntentUtil {

    public static void startIntent(Context context, Class<?> cls) {
        Intent i = new Intent(context, cls);
        context.startActivity(i);
    }

    public static void startIntent(Context context, Intent intent) {
        context.startActivity(intent);
    }

    /**
     * The Context only builds the Intent; the result comes back to this Fragment's
     * onActivityResult with the given request code.
     */
    public static void startIntentForResult(Fragment fragment,Context context, Class<?> cls, int request) {
        Intent i = new Intent(context, cls);
        fragment.startActivityForResult(i, request);
    }

    public static void startIntentForResult(Activity fromActivity,Intent intent, int request) {
        fromActivity.startActivityForResult(intent, request);
    }

    public static void finishActivity(Activity activity) {
        if (null == activity)
            return;

        activity.finish();
    }

    public static void call(Activity activity, String tel) {
        if (null == activity)
            return;

        // ACTION_DIAL opens the dialer with the number filled in but places no call; a null tel
        // becomes the text "tel:null".
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + tel));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

}
