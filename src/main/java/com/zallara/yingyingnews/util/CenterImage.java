package com.zallara.yingyingnews.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that can lay a translucent dark layer over itself, so the white text placed on it
 * (country and school names) stays readable.
 */
public class CenterImage extends AppCompatImageView {
    private boolean centerImgShow;

    public CenterImage(Context context) {
        super(context);
    }

    public CenterImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCenterImgShow(boolean show) {
        if (centerImgShow != show) {
            centerImgShow = show;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (centerImgShow) {
            canvas.drawColor(Color.parseColor("#4D000000"));
        }
    }
}
