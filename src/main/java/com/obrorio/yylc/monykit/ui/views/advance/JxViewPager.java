/*
 * ViewPager whose swiping can be turned off. With slide disabled, both touch handlers return
 * false, so the pager neither intercepts nor consumes touches, while setCurrentItem still changes
 * pages.
 */
package com.obrorio.yylc.monykit.ui.views.advance;

import android.content.Context;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class JxViewPager extends ViewPager {
    public JxViewPager(Context context) {
        super(context);
    }

    /**
     * Swiping is enabled until setEnableSlide(false) is called.
     */
    private boolean isEnableSlide = true;


    //重写onTouchEvent来控制禁止滑动
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnableSlide) {
            return super.onTouchEvent(event);
        }
        return false;
    }

    //重写onInterceptTouchEvent来控制禁止滑动
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (isEnableSlide) {
            return super.onInterceptTouchEvent(event);
        }
        return false;
    }

    public void setEnableSlide(boolean isEnable) {
        isEnableSlide = isEnable;
    }
}
