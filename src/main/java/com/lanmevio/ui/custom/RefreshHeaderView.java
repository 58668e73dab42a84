/*
 * Draws a red circle whose shape follows a progress value set from outside. For the first half it
 * grows as a filled disc. After that it becomes a ring that keeps widening outward while its
 * stroke thins, and from 1 upward nothing is drawn. onSizeChanged fixes the center and the largest
 * radius. setAnimationPercent stores the value and schedules a redraw with postInvalidate, so it
 * may be called from any thread.
 */
package com.lanmevio.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 负责自定义刷新的头部
 *
 */

public class RefreshHeaderView extends View {

    private int centerX, centerY;
    private int maxRadius;
    private Paint paint;
    /**
     * At 0, the default, the disc has radius zero.
     */
    private float percent;

    public RefreshHeaderView(Context context) {
        this(context, null);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#eb2d43"));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        int height = getMeasuredHeight();
        int width = getMeasuredWidth();

        centerX = width / 2;
        centerY = height / 2;

        // Half the shorter side, so the full circle fits inside the view; a 200x100 view gives 50.
        maxRadius = Math.min(height,width) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if(percent < 0.5f){
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(centerX,centerY,maxRadius*percent,paint);
        }else if(percent < 1){
            paint.setStyle(Paint.Style.STROKE);
            float outerR = maxRadius * percent;// 外圆的半径
            // Example with maxRadius 100 and percent 0.75: outerR is 75, interval is 0.5, the
            // stroke is 37.5 and the path radius is 56.25, so the ring spans radii 37.5 to 75. At
            // 0.5 the stroke equals outerR, so the ring is a solid disc that matches the end of
            // the fill branch.
            float interval = (1-percent)/0.5f;
            float strokeWidth = interval*outerR;
            paint.setStrokeWidth(strokeWidth);
            float centerR = outerR - strokeWidth/2;
            canvas.drawCircle(centerX,centerY,centerR,paint);
        }

    }

    public void setAnimationPercent(float percent){
        this.percent = percent;
        postInvalidate();
    }
}
