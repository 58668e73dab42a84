/*
 * Flat horizontal progress bar. Each draw fills the whole view with the background colour,
 * transparent by default, then fills a rectangle from the left edge, as wide as the progress
 * fraction, in the line colour. Setters store the value and call postInvalidate, which works from
 * any thread. The size comes from onSizeChanged.
 */
package com.solvino.market.appcommon.update;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.solvino.market.appcommon.R;

/**
 * @desc IAppVersionUpdateView.java commons-class<版本更新进度条>
 */
public class IAppVersionUpdateView extends View {
    private int mBgColor;
    private int mLineColor;
    private int mWidth;
    private int mHeight;
    private Paint mPaint;
    private float mProgress = 0;

    public IAppVersionUpdateView(Context context) {
        super(context);
        init();
    }

    public IAppVersionUpdateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IAppVersionUpdateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mBgColor = 0x00000000;
        // The line colour comes from the orange font colour resource; setLineColor can replace it.
        mLineColor = getResources().getColor(R.color.ls_font_color_orange);
    }

    public void setProgress(float progress) {
        this.mProgress = progress;
        postInvalidate();
    }

    public void setBgColor(int bgColor) {
        this.mBgColor = bgColor;
        postInvalidate();
    }

    public void setLineColor(int lineColor) {
        this.mLineColor = lineColor;
        postInvalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
    }

    private void drawLine(Canvas canvas, float progress, int color){
        // Width scales with progress: a 300 px view at 0.4 fills 0 to 120 px, always at the view's
        // full height.
        RectF rect = new RectF(0,0,mWidth*progress,mHeight);
        mPaint.setColor(color);
        canvas.drawRect(rect,mPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The background goes first so the progress rectangle is painted over it.
        drawLine(canvas,1,mBgColor);
        drawLine(canvas,mProgress,mLineColor);
    }
}
