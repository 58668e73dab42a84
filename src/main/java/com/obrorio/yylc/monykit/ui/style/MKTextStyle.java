/*
 * Applies bold, italic or normal weight to a TextView from this kit's style bit flags, always on
 * the default typeface family.
 */
package com.obrorio.yylc.monykit.ui.style;

import android.graphics.Typeface;
import android.widget.TextView;

public class MKTextStyle {
    public static final int TEXT_STYLE_NORMAL = 0x0001;    //默认风格
    public static final int TEXT_STYLE_BOLD = 0x0002;    //黑体文字
    public static final int TEXT_STYLE_ITALIC = 0x0004;    //斜体文字

    /**
     * TEXT_STYLE_NORMAL wins over the other flags, so 0x03 gives a normal face. Bold and italic
     * together give BOLD_ITALIC, and 0 changes nothing.
     */
    public static void setTextStyle(TextView textView, int textStyle) {
        if ((textStyle & TEXT_STYLE_NORMAL) > 0) {
            textView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        } else if ((textStyle & (TEXT_STYLE_BOLD | TEXT_STYLE_ITALIC)) == (TEXT_STYLE_BOLD | TEXT_STYLE_ITALIC)) {
            textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
        } else if ((textStyle & TEXT_STYLE_BOLD) > 0) {
            textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        } else if ((textStyle & TEXT_STYLE_ITALIC) > 0) {
            textView.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
        }
    }
}
