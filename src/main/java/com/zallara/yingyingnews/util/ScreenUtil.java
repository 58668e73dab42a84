package com.zallara.yingyingnews.util;

import android.content.Context;

/**
 * Sizes from the server are given for a 750 px wide design; getWidth scales one to this screen.
 */
public class ScreenUtil {
    private static final int DESIGN_WIDTH = 750;

    /**
     * For example 375 on a 1080 px wide screen gives 540.
     */
    public static int getWidth(Context context, int designPx) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        return (int) ((long) designPx * screenWidth / DESIGN_WIDTH);
    }
}
