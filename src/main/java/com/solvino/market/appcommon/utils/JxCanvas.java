package com.solvino.market.appcommon.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class JxCanvas {

    /**
     * Draws one line of text vertically centered in rect; centerHorizontal also centers it
     * horizontally, otherwise it starts at rect.left. A null text draws nothing.
     */
    public static void drawCenterText(Canvas canvas, Paint paint, String text, RectF rect, boolean centerHorizontal) {
        if (text == null) {
            return;
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseline = rect.centerY() - (fm.ascent + fm.descent) / 2f;
        float x;
        if (centerHorizontal) {
            x = rect.centerX() - paint.measureText(text) / 2f;
        } else {
            x = rect.left;
        }
        Paint.Align oldAlign = paint.getTextAlign();
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(text, x, baseline, paint);
        paint.setTextAlign(oldAlign);
    }
}
