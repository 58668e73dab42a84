/*
 * A vertical ScrollView that passes every scroll-position change to an optional listener. It also
 * records whether the latest touch event was a finger lift. When setCanOverScroll enables it, the
 * content can be dragged or flung at least 300 pixels past its top or bottom edge. init forces the
 * over-scroll mode so that the framework asks overScrollBy for that distance even when the content
 * is short.
 */
package com.lanmevio.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class HScrollView extends ScrollView {
    private boolean isUp = false;
    private boolean canOverScroll = false;

    public HScrollView(Context context) {
        super(context);
        init();
    }

    public HScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Without OVER_SCROLL_ALWAYS, content shorter than the viewport would not over-scroll, and
        // the widened limit in overScrollBy would have no effect.
        setOverScrollMode(View.OVER_SCROLL_ALWAYS);
    }

    /**
     * True only from an ACTION_UP until the next touch event reaches onTouchEvent; a move or a
     * cancel sets it back to false.
     */
    public boolean isUp() {
        return isUp;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangedListener != null) {
            scrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Only the vertical limit changes. With canOverScroll set, a framework limit of 0 becomes
        // 300 while a larger limit is kept; otherwise the framework value passes through
        // unchanged.
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
                this.canOverScroll ? Math.max(300, maxOverScrollY) : maxOverScrollY, isTouchEvent);
    }

    //判断是否是手指抬起
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Set before delegating, so the listener already sees this event's isUp in scroll
        // callbacks that super.onTouchEvent triggers.
        if (ev.getAction() == ev.ACTION_UP) {
            isUp = true;
        } else
            isUp = false;
        return super.onTouchEvent(ev);
    }


    //限制是否可以overscroll
    public void setCanOverScroll(boolean canOverScroll) {
        this.canOverScroll = canOverScroll;
    }

    /**
     * Null until it is set; onScrollChanged skips the callback while it is null.
     */
    private ScrollChangedListener scrollChangedListener;

    public void setScrollChangedListener(ScrollChangedListener scrollChangedListener) {
        this.scrollChangedListener = scrollChangedListener;
    }

    public interface ScrollChangedListener {

        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

}
