/*
 * Screen size and dp conversion, read from the context's display metrics.
 */
package com.zalbemex.common.utils;

import android.content.Context;

public class NavigationUtil {

    /**
     * Adding 0.5 before the int cast rounds to nearest, e.g. 10dp at density 2.75 gives 27.5 + 0.5
     * = 28px.
     */
    public static int dip2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeith(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
