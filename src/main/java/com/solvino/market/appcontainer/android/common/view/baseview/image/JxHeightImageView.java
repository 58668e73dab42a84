/*
 * ImageView that measures its height from the drawable's aspect ratio, using the exact width spec
 * when given and the drawable's intrinsic width otherwise.
 */
package com.solvino.market.appcontainer.android.common.view.baseview.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * 根据图片的长宽比来设置高度的ImageView
 */

public class JxHeightImageView extends AppCompatImageView {

    public JxHeightImageView(Context context) {
        super(context);
    }

    public JxHeightImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public JxHeightImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;

        int widthModel = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightModel = View.MeasureSpec.getMode(heightMeasureSpec);

        Drawable drawable = getDrawable();
        // Without a drawable the view measures 0 by 0.
        if (drawable != null) {
            int drawableWidth = drawable.getIntrinsicWidth();
            int drawableHeight = drawable.getIntrinsicHeight();

            if (widthModel == View.MeasureSpec.EXACTLY) {
                width = View.MeasureSpec.getSize(widthMeasureSpec);
            } else {
                // For AT_MOST and UNSPECIFIED the intrinsic width is used even if it exceeds the
                // parent's limit.
                width = Math.max(drawableWidth, 0);
            }

            // Scales the intrinsic height by width / intrinsic width: a 400x200 drawable with an
            // exact width of 1080 gives a height of 540.
            height = Math.max((int) (drawableHeight * width * 1.f / drawableWidth), 0);
        }

        setMeasuredDimension(width, height);
    }


}
