/*
 * FrameLayout that can derive its height from its width by a ratio, and that forwards
 * drawable-state and enabled changes to optional listeners.
 */
package com.obrorio.yylc.monykit.ui.views.advance;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class JxFrameLayout extends FrameLayout {
    public JxFrameLayout(Context context) {
        super(context);
    }

    /**
     * A ratio of 0 or less leaves measuring to FrameLayout unchanged.
     */
    private float mRatio = 0f;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mRatio > 0) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // The height is width times ratio, truncated and forced exact. For example, width 300
            // with ratio 0.5 gives height 150.
            int height = (int) (width * mRatio);
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setRatio(float ratio) {
        mRatio = ratio;
    }

    private DrawableStateChangedListener mDrawableStateChangedListener;

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // The listener is optional; without one, only the base behavior runs.
        if (mDrawableStateChangedListener != null) {
            mDrawableStateChangedListener.onDrawableStateChanged();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (mEnableStateListener != null) {
            // Fires on every setEnabled call, even when the enabled state does not change.
            mEnableStateListener.onSetEnable(enabled);
        }
    }

    public void setDrawableStateChangedListener(DrawableStateChangedListener onDrawableStateChanged) {
        mDrawableStateChangedListener = onDrawableStateChanged;
    }

    private EnableStateListener mEnableStateListener;

    public void setEnableStateListener(EnableStateListener onSetEnable) {
        mEnableStateListener = onSetEnable;
    }

    public interface DrawableStateChangedListener {
        void onDrawableStateChanged();
    }

    public interface EnableStateListener {
        void onSetEnable(boolean isEnable);
    }
}
