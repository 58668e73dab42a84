/*
 * Builds state-dependent colors and backgrounds for views, and reduces a drawable state array to a
 * single ClickStateCallBack call. Both state-list builders use the same order: disabled, pressed,
 * selected, then a catch-all normal entry. getRectangleDrawable makes plain rounded rectangles
 * whose transparent fallbacks stand in for unset colors.
 */
package com.obrorio.yylc.monykit.utils;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import org.apache.commons.lang3.ArrayUtils;

public class BackgroundHelper {

    /**
     * At most one callback fires, chosen in priority order pressed, selected, then normal. Normal
     * needs both window focus and enabled; a null array or any other combination fires nothing.
     */
    public static void parseViewDrawableState(int[] states, ClickStateCallBack callBack) {
        if (states != null) {
            if (ArrayUtils.contains(states, android.R.attr.state_pressed)) {
                callBack.onPressed();
            } else if (ArrayUtils.contains(states, android.R.attr.state_selected)) {
                callBack.onSelected();
            } else if (ArrayUtils.contains(states, android.R.attr.state_window_focused) && ArrayUtils.contains(states, android.R.attr.state_enabled)) {
                callBack.onNormal();
            }
        }
    }

    /**
     * 获取 textColor
     */
    public static ColorStateList getStateListColor(int normalColor, int pressedColor, int selectColor, int disableColor) {
        // Android uses the first row that matches the view's state, so disabled wins over pressed.
        // The empty row matches every state, so it must stay last as the normal fallback.
        int[][] states = {
                { -android.R.attr.state_enabled },
                { android.R.attr.state_enabled, android.R.attr.state_pressed },
                { android.R.attr.state_enabled, android.R.attr.state_selected },
                {}
        };
        int colors[] = { disableColor, pressedColor, selectColor, normalColor };
        return new ColorStateList(states, colors);
    }

    /**
     * 获取 view 背景
     */
    public static StateListDrawable getStateListDrawable(
            Drawable normalDrawable,
            Drawable pressedDrawable,
            Drawable selectDrawable,
            Drawable disableDrawable) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // Same order as getStateListColor; moving the empty state earlier would hide every entry
        // after it.
        stateListDrawable.addState(new int[] { -android.R.attr.state_enabled }, disableDrawable);// disable
        stateListDrawable.addState(new int[] { android.R.attr.state_enabled, android.R.attr.state_pressed }, pressedDrawable);// pressed
        stateListDrawable.addState(new int[] { android.R.attr.state_enabled, android.R.attr.state_selected }, selectDrawable);// selected
        stateListDrawable.addState(new int[] {}, normalDrawable);// empty
        return stateListDrawable;
    }

    /**
     * 获取矩形，颜色为 -34953 时表示未设置，使用透明色
     */
    public static Drawable getRectangleDrawable(
            int radius,
            int strokeColor,
            int strokeWidth,
            int bgColor) {
        GradientDrawable normalDrawable = new GradientDrawable ();
        // -34953 marks either color as unset and becomes transparent.
        if (bgColor != -34953) {
            normalDrawable.setColor(bgColor);
        } else {
            normalDrawable.setColor(Color.TRANSPARENT);
        }
        if (strokeColor != -34953) {
            normalDrawable.setStroke(strokeWidth, strokeColor);
        } else {
            // The stroke is always applied with strokeWidth; it is only made transparent when its
            // color is unset.
            normalDrawable.setStroke(strokeWidth, Color.TRANSPARENT);
        }
        // A radius of zero or less leaves square corners.
        if (radius > 0) {
            normalDrawable.setCornerRadius(radius);
        }
        return normalDrawable;
    }

    /**
     * Receiver for parseViewDrawableState, which calls at most one of these per state array.
     */
    public interface ClickStateCallBack {
        void onPressed();

        void onSelected();

        void onNormal();
    }
}
