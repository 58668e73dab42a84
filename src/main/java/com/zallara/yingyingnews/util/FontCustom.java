package com.zallara.yingyingnews.util;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The typeface that phone, email and password fields switch to once they hold text.
 */
public class FontCustom {
    private static Typeface typeface;

    public static Typeface setFont(Context context) {
        if (typeface == null) {
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
        }
        return typeface;
    }
}
