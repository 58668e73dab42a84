/*
 * Builds state-dependent colors and drawables for views and reports a view's current click state
 * through a callback. The color list and the drawable list use the same order of state sets, so a
 * view given both shows matching states.
 */
package com.solvino.market.appcontainer.utils;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import org.apache.commons.lang3.ArrayUtils;

public class BackgroundHelper {
    public static void parseViewDrawableState(int[] drawableState, ClickStateCallBack clickStateCallBack) {
        // Checks run in priority order: pressed, then selected, then window focused and enabled;
        // if none applies, or the array is null, no callback fires.
        if (drawableState != null) {
            if (ArrayUtils.contains(drawableState, android.R.attr.state_pressed))
                clickStateCallBack.onPressed();
            else if (ArrayUtils.contains(drawableState, android.R.attr.state_selected))
                clickStateCallBack.onSelected();
            else if (ArrayUtils.contains(drawableState, android.R.attr.state_window_focused) && ArrayUtils.contains(drawableState, android.R.attr.state_enabled)) {
                clickStateCallBack.onNormal();
            }
        }
    }

    public interface ClickStateCallBack {
        void onNormal();
        void onPressed();
        void onSelected();
    }

    public static ColorStateList getStateListColor(int normalColor, int pressedColor, int selectedColor, int disableColor) {
        // ColorStateList uses the first state set that matches, so disabled is listed first and
        // the empty catch-all set must stay last. Example: an enabled, pressed and selected view
        // gets pressedColor.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_enabled}, // disabled
                new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed}, // pressed
                new int[]{android.R.attr.state_enabled, android.R.attr.state_selected},
                new int[]{} // enabled
        };
        int[] colors = new int[]{
                disableColor,
                pressedColor,
                selectedColor,
                normalColor
        };
        ColorStateList colorList = new ColorStateList(states, colors);
        return colorList;
    }


    public static StateListDrawable getStateListDrawable(Drawable normalDrawable, Drawable pressDrawable, Drawable selectedDrawable, Drawable disableDrawable) {
        StateListDrawable state = new StateListDrawable();
        // Same first-match order as getStateListColor; adding the empty set earlier would hide
        // every state after it.
        state.addState(new int[]{-android.R.attr.state_enabled}, disableDrawable);
        state.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed}, pressDrawable);
        state.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_selected}, selectedDrawable);
        state.addState(new int[]{}, normalDrawable);
        return state;
    }


    public static Drawable getRectangleDrawable(int cornerRadius, int borderColor, int lineSize, int bgColor) {
        GradientDrawable drawableShape = new GradientDrawable();
        // -34953 marks an unset color and is drawn transparent
        if (bgColor != -34953)
            drawableShape.setColor(bgColor);
        else
            drawableShape.setColor(Color.TRANSPARENT);

        // The stroke is always set with lineSize; an unset border is drawn transparent rather than
        // left out, so it still takes up that width.
        if (borderColor != -34953)
            drawableShape.setStroke(lineSize, borderColor);
        else
            drawableShape.setStroke(lineSize, Color.TRANSPARENT);

        // A radius of zero or below leaves square corners.
        if (cornerRadius > 0)
            drawableShape.setCornerRadius(cornerRadius);
        return drawableShape;
    }

}
