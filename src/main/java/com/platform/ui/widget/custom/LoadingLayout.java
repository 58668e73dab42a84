/*
 * Thin ImageView subclass whose start and stop act only when the current drawable implements
 * Animatable. With no drawable, or a drawable that does not animate, both calls do nothing.
 * Leaving the window stops the animation, so a removed view does not keep running it.
 */
package com.platform.ui.widget.custom;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Loading image whose drawable is a frame animation (set in the layout with android:src);
 * startLoading and stopLoading run and stop it.
 */
public class LoadingLayout extends AppCompatImageView {

    public LoadingLayout(Context context) {
        super(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startLoading() {
        // The drawable is read at call time, so a source set after construction is the one
        // started.
        Drawable drawable = getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    public void stopLoading() {
        Drawable drawable = getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoading();
        super.onDetachedFromWindow();
    }
}
