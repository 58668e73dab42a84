/*
 * Draws a one-pixel divider. Measuring forces the cross dimension to exactly 1 px. With line type
 * 1, a dashed stroke is painted over the view; any other type shows only the view's background.
 */
package com.obrorio.yylc.monykit.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

public class LineView extends View {

    private int lineType = 0;
    private boolean vertical = false;
    private Paint mDashPaint = null;
    private int lineColor = 0;

    public LineView(Context context,boolean vertical) {
        super(context);
        this.vertical = vertical;
    }

    public void setLineColor(int lineColor){
        this.lineColor = lineColor;
    }

    /**
     * Type 1 builds the dash paint and makes the background transparent, so only the dashes show;
     * other types drop the paint. lineColor is read at draw time, so the order of the two setters
     * does not matter.
     */
    public void setLineType(int type){
        this.lineType = type;
        if(lineType == 1) {
            mDashPaint = new Paint();
            mDashPaint.setStyle(Paint.Style.STROKE);
            mDashPaint.setStrokeWidth(1f);
            mDashPaint.setAntiAlias(true);
            // 5 px on, 5 px off, repeated.
            mDashPaint.setPathEffect(new DashPathEffect(new float[]{5, 5, 5, 5}, 0));
            setBackgroundColor(Color.TRANSPARENT);
        } else {
            mDashPaint = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(vertical){
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(1, View.MeasureSpec.EXACTLY);
        }else{
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(1,View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (mDashPaint != null) {
            mDashPaint.setColor(lineColor);
            Path dashPath = new Path();
            dashPath.moveTo(0, 0);
            // The path runs from corner to corner; with one side 1 px, this is a near-straight
            // line along the long side.
            dashPath.lineTo(getWidth(),getHeight());
            canvas.drawPath(dashPath, mDashPaint);
        }
    }

}
