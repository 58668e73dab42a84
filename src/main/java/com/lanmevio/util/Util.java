/*
 * Static helpers for Android screens. One checks from the running process list whether the app is
 * in the foreground. The other walks a view tree to release drawables before a screen goes away.
 */
package com.lanmevio.util;

import android.app.ActivityManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import java.util.List;

public class Util {

    /**
     * True when one of this app's processes is running in the foreground.
     */
    public static boolean isAppOnForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // A null list, when the system reports no processes, is treated as background.
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.processName != null && process.processName.startsWith(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Drops the drawables and callbacks of a view tree so a destroyed screen's bitmaps can be
     * collected. A null view is ignored.
     */
    public static void unbindDrawables(View view) {
        if (view == null) {
            return;
        }
        if (view.getBackground() != null) {
            // Clearing the callback stops the background drawable from keeping a reference to this
            // view.
            view.getBackground().setCallback(null);
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children are handled first, while the group still holds them.
                unbindDrawables(group.getChildAt(i));
            }
            // AdapterView throws on removeAllViews, so its children are left attached.
            if (!(view instanceof AdapterView)) {
                group.removeAllViews();
            }
        }
    }
}
