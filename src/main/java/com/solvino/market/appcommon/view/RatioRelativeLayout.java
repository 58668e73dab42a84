/*
 * RelativeLayout whose height is its width times a ratio, taken from the ratio attribute or from
 * setRatio, unless the parent gives an exact height. The computed height is passed to the children
 * as an exact spec and is then reported as this view's own height.
 */
package com.solvino.market.appcommon.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.solvino.market.appcommon.R;

public class RatioRelativeLayout extends RelativeLayout {
    /**
     * Height divided by width, so 1.0 gives a square.
     */
    private float mRatio = 1.0f;

    public RatioRelativeLayout(Context context) {
        this(context, null);
    }

    public RatioRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RatioRelativeLayout);
        if (typedArray != null) {
            mRatio = typedArray.getFloat(R.styleable.RatioRelativeLayout_ratio, 1.0f);//高宽比，h/w
            typedArray.recycle();
        }
    }

    public float getRatio() {
        return mRatio;
    }

    /**
     * The new ratio is used from the next measure pass on.
     */
    public void setRatio(float ratio) {
        mRatio = ratio;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with the ratio height when the parent does not fix the height.

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        if (heightMode != MeasureSpec.EXACTLY) {
            // Example: width 400 with ratio 0.75 gives height 300; the int cast drops any
            // fraction.
            height = (int) (width * mRatio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }

        // Once the children are measured, the size RelativeLayout reports is replaced by the spec
        // width and either the exact spec height or the ratio height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //设置测量到的父元素的宽高
        setMeasuredDimension(width, height);
    }
}
