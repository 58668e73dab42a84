/*
 * Two view helpers: one reads a view's size, measuring it if layout has not yet given one, then
 * unregisters the caller's global layout listener; the other clamps alpha to 0..1 before applying
 * it.
 */
package com.lanmevio.util;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

public class UIUtil {
    /**
     * method desc：获取控件宽高
     *
     * @param globalListener 回调
     * @return size[0] 宽  size[1] 高
     */
    public static int[] getSizeWhenLayout(View view, ViewTreeObserver.OnGlobalLayoutListener globalListener) {
        int[] size;
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();

        size = new int[2];
        // A zero side means no measure has run yet; measure(0, 0) passes UNSPECIFIED specs so the
        // view reports the size it wants.
        if (width == 0 || height == 0) {
            view.measure(0, 0);
            width = view.getMeasuredWidth();
            height = view.getMeasuredHeight();
        }

        size[0] = width;
        size[1] = height;

        // removeOnGlobalLayoutListener exists only from JELLY_BEAN; older versions use the older
        // name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(
                    globalListener);
        } else {
            view.getViewTreeObserver().removeGlobalOnLayoutListener(
                    globalListener);
        }

        return size;
    }

    /**
     * method desc：view 透明度
     */
    public static void setAlpha(View view,float alpha){

        // Example: -0.2 gives 0, 1.5 gives 1, and 0.4 is set only if it differs from the current
        // alpha.
        if(alpha<=0){
            view.setAlpha(0f);
        }else if(alpha>1){
            view.setAlpha(1f);
        }else {
            if(alpha!=view.getAlpha()){
                view.setAlpha(alpha);
            }
        }
    }

}
