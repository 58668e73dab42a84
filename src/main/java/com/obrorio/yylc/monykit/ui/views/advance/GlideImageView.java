/*
 * ImageView that can draw with a background fill, rounded-corner clipping and a border. onMeasure
 * records whether both dimensions wrap content and the width on offer, and on the first measure
 * pass it calls the private loadImage. loadImage(String) stores the URL and only calls loadImage
 * right away when a measure pass has already happened, otherwise the first onMeasure does it.
 * setBorder prepares the paints that onDraw uses, and with neither paint nor background color the
 * view draws exactly like ImageView.
 */
package com.obrorio.yylc.monykit.ui.views.advance;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;

public class GlideImageView extends ImageView {


    public GlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GlideImageView(Context context) {
        this(context, null);
    }

    private boolean isMeasure = false;
    private boolean isWrap = false;
    private int mMostWidth = 0;
    private String mUrl = null;
    private SimpleTarget<Bitmap> mBitmapSimpleTarget;

    private void init() {
        if (Build.VERSION.SDK_INT >= 11) {
            // API 11 and above render this view into a hardware layer.
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Reads getLayoutParams without a check, so the view must have layout params when
        // measured.
        if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT &&
                getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            isWrap = true;
            mMostWidth = MeasureSpec.getSize(widthMeasureSpec);
        }
        // isMeasure ensures the first-measure load happens once; later loads go through
        // loadImage(String).
        if (!isMeasure) {
            loadImage();
            isMeasure = true;
        }
    }

    private void loadImage() {
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
    }

    public void loadImage(String url) {
        mUrl = url;
        if (isMeasure) {
            loadImage();
        }
    }


    private int mBorderColor;
    private int mBorderSize;
    private int mRadius = 0;
    private int mBackgroundColor;
    private Paint mBorderPaint = null;
    private Paint mShapePaint = null;

    public void setBorder(int borderColor, int borderSize, int radius, int backgroundColor) {
        mBorderColor = borderColor;
        mBorderSize = borderSize;
        mRadius = radius;
        mBackgroundColor = backgroundColor;
        // Both paints are rebuilt on every call, so repeated calls replace earlier settings.
        mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBorderPaint.setColor(mBorderColor);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(mBorderSize);
        mShapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_IN keeps the existing pixels only where the layer drawn with this paint is opaque,
        // which turns the filled round rect into a mask.
        mShapePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public void setBorder(int borderColor, int borderSize, int radius) {
        setBorder(borderColor, borderSize, radius, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        // The plain ImageView path is used only when no border paints exist and no background
        // color is set.
        if (mBorderPaint == null && mShapePaint == null && mBackgroundColor == 0) {
            super.onDraw(canvas);
        } else {
            // Each draw allocates a view-sized ARGB_8888 bitmap, fills it with the background
            // color and draws the image into it before any masking.
            Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas bitmapCanvas = new Canvas(bitmap);
            bitmapCanvas.drawColor(mBackgroundColor);
            super.onDraw(bitmapCanvas);

            // The rect is inset by half the border width so the centered stroke stays inside the
            // view. For example, border 4 on a 100×60 view gives 2,2,98,58, and integer division
            // makes a border of 3 inset by 1.
            RectF rectF = new RectF(0 + mBorderSize / 2, 0 + mBorderSize / 2, getWidth() - mBorderSize / 2, getHeight() - mBorderSize / 2);
            if (mRadius > 0.0f) {
                int saveCount = bitmapCanvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(),
                        mShapePaint, Canvas.ALL_SAVE_FLAG);
                // The round rect is filled opaque inside the layer to form the mask, and the
                // border color is set again afterwards for the stroke.
                mBorderPaint.setStyle(Paint.Style.FILL);
                mBorderPaint.setAlpha(255);
                bitmapCanvas.drawRoundRect(rectF, mRadius, mRadius, mBorderPaint);
                mBorderPaint.setColor(mBorderColor);
                bitmapCanvas.restoreToCount(saveCount);
            }
            // The masked bitmap goes onto the real canvas first, so the border stroke drawn next
            // sits on top of the image.
            canvas.drawBitmap(bitmap, 0, 0, null);
            if (mBorderSize > 0) {
                mBorderPaint.setStyle(Paint.Style.STROKE);
                canvas.drawRoundRect(rectF, mRadius, mRadius, mBorderPaint);
            }
        }
    }

}
