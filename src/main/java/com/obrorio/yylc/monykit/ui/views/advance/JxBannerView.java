/*
 * Wraps an AutoScrollViewPager that fills the frame and passes the adapter and page-change
 * listener through to it. It reports through OnBannerDisplayListener when the banner is attached
 * to or detached from the window.
 */
package com.obrorio.yylc.monykit.ui.views.advance;

import android.common.view.baseview.viewpager.looping.AutoScrollViewPager;
import android.content.Context;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class JxBannerView extends FrameLayout {

    public JxBannerView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mLoopViewPager = new AutoScrollViewPager(context);
        addView(mLoopViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public AutoScrollViewPager mLoopViewPager;

    public void setPagerAdapter(PagerAdapter pagerAdapter) {
        mLoopViewPager.setAdapter(pagerAdapter);
    }

    public void setOnPageChangedListener(ViewPager.OnPageChangeListener listener) {
        // setOnPageChangeListener keeps a single listener, so each call replaces the previous one.
        mLoopViewPager.setOnPageChangeListener(listener);
    }

    public int getCurrentPage() {
        return mLoopViewPager.getCurrentItem();
    }

    private OnBannerDisplayListener mOnBannerDisplayListener;

    public void setOnBannerDisplayListener(OnBannerDisplayListener onBannerDisplayListener) {
        mOnBannerDisplayListener = onBannerDisplayListener;
    }

    public interface OnBannerDisplayListener {
        void onBannerDisplay(boolean isDisplay);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The display listener is called without a null check, so setOnBannerDisplayListener must
        // run before the view is attached.
        mOnBannerDisplayListener.onBannerDisplay(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The listener hears false before the base class finishes detaching.
        mOnBannerDisplayListener.onBannerDisplay(false);
        super.onDetachedFromWindow();
    }
}
