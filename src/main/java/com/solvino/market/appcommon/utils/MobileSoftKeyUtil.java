package com.solvino.market.appcommon.utils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;

public class MobileSoftKeyUtil {

    /**
     * Height in pixels of the on-screen navigation keys at the bottom: the real display height
     * minus the height apps may use. 0 on devices with hardware keys.
     */
    public static int getBottomSoftKeysHeight(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        display.getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        return Math.max(0, realHeight - usableHeight);
    }
}
