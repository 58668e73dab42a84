/*
 * Sets the status bar color or makes it translucent, choosing the Lollipop or KitKat helper by the
 * running API level; below KitKat every method does nothing. The overload that takes a color and
 * an alpha first darkens the color through calculateStatusBarColor, then goes through the same
 * dispatch.
 */
package com.solvino.market.appcommon.utils.statusbar;

import android.app.Activity;
import android.os.Build;
import android.widget.Toolbar;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * 状态栏管理类
 */

public class StatusBarCompat {

    /**
     * 适用于普通的 Activity(android5.0之下没有setStatusBarColor这个方法，自己实现)
     * @param activity     需要设置的 activity
     * @param statusColor  状态栏颜色值
     * @param alpha        透明度
     */
    public static void setStatusBarColor(@NonNull Activity activity,
                                         @ColorInt int statusColor, int alpha) {
        // Here alpha darkens the color toward black rather than making the bar transparent.
        int calculateStatusColor = calculateStatusBarColor(statusColor, alpha);
        setStatusBarColor(activity, calculateStatusColor);
    }

    /**
     * 适用于普通的 Activity(android5.0之下没有setStatusBarColor这个方法，自己实现)
     * @param activity 需要设置的 activity
     * @param color    状态栏颜色值
     */
    public static void setStatusBarColor(@NonNull Activity activity, @ColorInt int color) {
        // API 21 and up is tested first, so the KitKat code runs only on API 19 and 20.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarCompatLollipop.setStatusBarColor(activity, color);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarCompatKitKat.setStatusBarColor(activity, color);
        }
    }

    /**
     * 适用于普通的 Activity(android5.0之下没有setStatusBarColor这个方法，自己实现)
     * @param activity 需要设置的 activity
     */
    public static void translucentStatusBar(@NonNull Activity activity) {
        translucentStatusBar(activity, false);
    }

    /**
     * 适用于普通的 Activity(android5.0之下没有setStatusBarColor这个方法，自己实现)
     * @param activity        需要设置的 activity
     * @param hideStatusBarBackground 是否隐藏状态栏背景
     */
    public static void translucentStatusBar(@NonNull Activity activity, boolean hideStatusBarBackground) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarCompatLollipop.translucentStatusBar(activity, hideStatusBarBackground);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            // The KitKat path takes no hideStatusBarBackground, so that flag only matters on
            // Lollipop and later.
            StatusBarCompatKitKat.translucentStatusBar(activity);
        }
    }

    /**
     * 适用于AppBarLayout+CollapsingToolbarLayout+Toolbar顶部大图下拉的效果
     * @param activity 需要设置的activity
     * @param toolbar  Toolbar
     * @param statusColor 状态栏颜色值
     */
    public static void setStatusBarColorForCollapsingToolbar(@NonNull Activity activity,
                                                             AppBarLayout appBarLayout,
                                                             CollapsingToolbarLayout collapsingToolbarLayout,
                                                             Toolbar toolbar,
                                                             @ColorInt int statusColor) {
        // Both helpers receive the same views; the choice depends only on the API level.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarCompatLollipop.setStatusBarColorForCollapsingToolbar(activity,
                    appBarLayout,collapsingToolbarLayout, toolbar,statusColor);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarCompatKitKat.setStatusBarColorForCollapsingToolbar(activity,
                    appBarLayout,collapsingToolbarLayout, toolbar,statusColor);
        }
    }

    /**
     * 计算状态栏颜色
     *
     * @param color color值
     * @param alpha alpha值
     * @return 最终的状态栏颜色
     */
    static int calculateStatusBarColor(@ColorInt int color, int alpha) {
        // a is the share of the color kept: alpha 0 gives 1 (color unchanged) and alpha 255 gives
        // 0 (black).
        float a = 1 - alpha / 255f;
        // Unpacks the 8-bit RGB channels; the alpha byte of the input color is ignored.
        int red = color >> 16 & 0xff;
        int green = color >> 8 & 0xff;
        int blue = color & 0xff;
        // Adding 0.5 before the int cast rounds to the nearest value. With 0xFF3366CC and alpha
        // 51, a = 0.8, so red goes from 51 to 41, green from 102 to 82 and blue from 204 to 163.
        red = (int) (red * a + 0.5);
        green = (int) (green * a + 0.5);
        blue = (int) (blue * a + 0.5);
        // The result is always fully opaque; the example above gives 0xFF2952A3.
        return 0xff << 24 | red << 16 | green << 8 | blue;
    }
}
