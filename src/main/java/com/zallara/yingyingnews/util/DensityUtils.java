/*
 * Converts a dp count to whole pixels for the current screen density, truncating any fraction.
 */
package com.zallara.yingyingnews.util;

import android.content.Context;
import android.util.TypedValue;

public class DensityUtils {
    public static int dp2px(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
