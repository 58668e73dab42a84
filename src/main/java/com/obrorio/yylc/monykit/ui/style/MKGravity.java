/*
 * Converts this kit's own alignment bit flags into Android Gravity bits. Each flag is tested on
 * its own and OR-ed in, so a combined input such as LEFT | TOP (0x03) yields Gravity.LEFT |
 * Gravity.TOP, and 0 yields 0.
 */
package com.obrorio.yylc.monykit.ui.style;

import android.view.Gravity;

public class MKGravity {
    public static final int LEFT = 0x0001;    //靠左对齐
    public static final int TOP = 0x0002;    //顶部对齐
    public static final int RIGHT = 0x0004;    //靠右对齐
    public static final int BOTTOM = 0x0008;    //底部对齐
    public static final int CENTER = 0x0010;    //中心对齐
    public static final int CENTER_HORIZONTAL = 0x0020;    //水平居中对齐
    public static final int CENTER_VERTICAL = 0x0040;    //垂直居中对齐

    /**
     * Bits above 0x40 are ignored. CENTER can be combined with any other flag, and the result then
     * carries both Android bits.
     */
    public static int getGravity(int gravity) {
        int result = 0;
        if ((gravity & LEFT) > 0) {
            result = result | Gravity.LEFT;
        }
        if ((gravity & TOP) > 0) {
            result = result | Gravity.TOP;
        }
        if ((gravity & RIGHT) > 0) {
            result = result | Gravity.RIGHT;
        }
        if ((gravity & BOTTOM) > 0) {
            result = result | Gravity.BOTTOM;
        }
        if ((gravity & CENTER) > 0) {
            result = result | Gravity.CENTER;
        }
        if ((gravity & CENTER_HORIZONTAL) > 0) {
            result = result | Gravity.CENTER_HORIZONTAL;
        }
        if ((gravity & CENTER_VERTICAL) > 0) {
            result = result | Gravity.CENTER_VERTICAL;
        }

        return result;
    }
}
