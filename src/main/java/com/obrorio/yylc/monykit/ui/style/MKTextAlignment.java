/*
 * Converts this kit's text-alignment bit flags into Android Gravity bits for text views, OR-ing
 * one Gravity constant for each set flag.
 */
package com.obrorio.yylc.monykit.ui.style;

import android.view.Gravity;

public class MKTextAlignment {

    /**
     * These bit values differ from MKGravity's: here TOP is 0x08 and vertical centre is 0x10.
     * Codes from one class must not be passed to the other.
     */
    public static final int TEXT_ALIGN_LEFT = 0x0001;    //文字靠左
    public static final int TEXT_ALIGN_HOR_CENTER = 0x0002;    //文字水平居中
    public static final int TEXT_ALIGN_RIGHT = 0x0004;    //文字靠右
    public static final int TEXT_ALIGN_TOP = 0x0008;    //文字靠上
    public static final int TEXT_ALIGN_VER_CENTER = 0x0010;    //文字垂直居中
    public static final int TEXT_ALIGN_BOTTOM = 0x0020;    //文字靠下
    /**
     * Equals TEXT_ALIGN_HOR_CENTER | TEXT_ALIGN_VER_CENTER (0x02 | 0x10).
     */
    public static final int TEXT_ALIGN_CENTER = 0x0012;    //文字居中

    public static int getTextAlignment(int textAlign) {
        int textAlignment = 0;
        if((textAlign & TEXT_ALIGN_LEFT) > 0){
            textAlignment = textAlignment | Gravity.LEFT;
        }
        if((textAlign & TEXT_ALIGN_TOP)>0){
            textAlignment = textAlignment | Gravity.TOP;
        }
        if((textAlign & TEXT_ALIGN_RIGHT) > 0){
            textAlignment = textAlignment | Gravity.RIGHT;
        }
        if((textAlign & TEXT_ALIGN_BOTTOM)>0){
            textAlignment = textAlignment | Gravity.BOTTOM;
        }
        if((textAlign & TEXT_ALIGN_HOR_CENTER)>0){
            textAlignment = textAlignment | Gravity.CENTER_HORIZONTAL;
        }
        if((textAlign & TEXT_ALIGN_VER_CENTER)>0){
            textAlignment = textAlignment | Gravity.CENTER_VERTICAL;
        }
        // Needs both centre bits: 0x12 or 0x13 match, while 0x02 alone only takes the horizontal
        // branch above.
        if((textAlign & TEXT_ALIGN_CENTER) == TEXT_ALIGN_CENTER){
            textAlignment = textAlignment | Gravity.CENTER;
        }

        return textAlignment;
    }
}
