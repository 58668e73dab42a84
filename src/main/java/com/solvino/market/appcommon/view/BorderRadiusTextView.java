package com.solvino.market.appcommon.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.solvino.market.appcommon.utils.DeviceUtils;

/**
 * TextView that draws a pill-shaped outline with a stroke paint underneath its normal content.
 */
public class BorderRadiusTextView extends AppCompatTextView {
    private int borderTextColor;
    /**
     * The default is whatever DeviceUtils.dp2px(0.5f) returns; the value serves as both the stroke
     * width and the outline's inset.
     */
    private int strokeWidth = DeviceUtils.dp2px(0.5f);

    private Paint mPaint;

    public BorderRadiusTextView(Context context) {
        super(context);
        init();
    }

    public BorderRadiusTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BorderRadiusTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setAntiAlias(true);
    }

    /**
     * Until this is called, the paint keeps Paint's default color.
     */
    public void setBorderTextColor(int borderTextColor) {
        this.borderTextColor = borderTextColor;
        mPaint.setColor(this.borderTextColor);
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        mPaint.setStrokeWidth(this.strokeWidth);
    }

    @Override
    public void draw(Canvas canvas) {
        // The outline is inset by the stroke width, and its corner radius is half the height
        // (integer division), which gives round ends; a 100x40 view with stroke 2 gets rect
        // (2,2,98,38) and radius 20.
        RectF mRectF = new RectF(strokeWidth, strokeWidth, getWidth() - strokeWidth, getHeight() - strokeWidth);
        canvas.drawRoundRect(mRectF, getHeight()/2, getHeight()/2, mPaint);
        // super.draw runs after the outline, so the background and text paint over it.
        super.draw(canvas);
    }
}
