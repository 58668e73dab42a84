/*
 * Clips the image to a shape with rounded top corners and square bottom corners, radius 7 dp,
 * inside the padding. onLayout records the view size, and onDraw builds the clip path from it
 * before the superclass draws the image.
 */
package com.solvino.market.appcommon.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.solvino.market.appcommon.utils.DeviceUtils;

public class TopRoundImageView extends AppCompatImageView {
    private int defaultRadius = DeviceUtils.dp2px(7f);
    float width, height;

    public TopRoundImageView(Context context) {
        this(context, null);
    }

    public TopRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopRoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Below API 18, clipPath is not supported on hardware-accelerated canvases, so the view
        // draws in software there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is skipped when either side is no larger than the radius; each rounded corner
        // is a quadratic curve whose control point is the padded corner itself.
        if (width > defaultRadius && height > defaultRadius) {
            Path path = new Path();
            path.moveTo(getPaddingLeft(), getPaddingTop() + defaultRadius);
            path.quadTo(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + defaultRadius, getPaddingTop());
            path.lineTo(width - defaultRadius - getPaddingRight(), getPaddingTop());
            path.quadTo(width - getPaddingRight(), getPaddingTop(), width - getPaddingRight(), getPaddingTop() + defaultRadius);
            path.lineTo(width - getPaddingRight(), height - getPaddingBottom());
            path.lineTo(getPaddingLeft(), height - getPaddingBottom());
            path.lineTo(getPaddingLeft(), getPaddingTop() + defaultRadius);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

}
