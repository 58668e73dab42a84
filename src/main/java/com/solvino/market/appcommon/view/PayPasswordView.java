/*
 * Draws a rounded box split into mPasswordNum equal cells and fills one cell per entered
 * character, first with the character and then with a filled point. addText, removeOne and
 * setPassword change mNewPassword and request a redraw. onDraw then paints the background, the
 * separators and the password, and drawPassword keeps mAnimatedTextList in step with the password
 * length. Cell geometry depends on mWidth and mHeight, which onSizeChanged sets once the view has
 * a size.
 */
package com.solvino.market.appcommon.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.solvino.market.appcommon.R;
import com.solvino.market.appcommon.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class PayPasswordView extends View {
    private static final String TAG = "PayPasswordView";

    private Paint mPaint;
    private String mNewPassword = "";
    /**
     * mPasswordNum is both the cell count and the maximum stored length; mHeight starts at 50dp
     * but onSizeChanged replaces it with the real height.
     */
    private int mWidth, mLineWidth, mHeight, mRoundSize, mBgColor, mLineColor, mTextColor, mPasswordNum = 6;
    private float mTextSize, mPointRadius;
    /**
     * An entry shows its character while its animatedTime is below this value; with it at 0, every
     * entry is drawn as a point on its first frame.
     */
    private int mEndTime = 0;

    /**
     * One drawn character, the cell index it sits in, and how long it has been shown.
     */
    private class AnimatedText {
        int animatedTime = 0;
        String text = "";
        int position = 0;

        public AnimatedText(int animatedTime, String text, int position) {
            this.animatedTime = animatedTime;
            this.text = text;
            this.position = position;
        }

        @Override
        public String toString() {
            return "text:" + text + ",animate:" + animatedTime + ",position:" + position;
        }
    }

    private List<AnimatedText> mAnimatedTextList = new ArrayList<>();

    public PayPasswordView(Context context) {
        this(context, null);
    }

    public PayPasswordView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayPasswordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mLineWidth = DeviceUtils.dp2px(0.5f);
        mHeight = DeviceUtils.dp2px(50);
        mRoundSize = DeviceUtils.dp2px(4);
        mTextSize = getResources().getDimension(R.dimen.ls_font_16);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PayPasswordView);
        if (typedArray != null) {
            mBgColor = typedArray.getColor(R.styleable.PayPasswordView_payBackgroundColor, getResources().getColor(R.color.ls_white));
            mLineColor = typedArray.getColor(R.styleable.PayPasswordView_payLineColor, getResources().getColor(R.color.ls_color_line_default));
            mTextColor = typedArray.getColor(R.styleable.PayPasswordView_payTextColor, Color.parseColor("#333333"));
            mPointRadius = typedArray.getDimension(R.styleable.PayPasswordView_payPointRadius, DeviceUtils.dp2px(3));
            typedArray.recycle();
        }
        mPaint = new Paint();
    }

    /**
     * Appends and then cuts to mPasswordNum characters, so with six cells "12345" plus "67"
     * becomes "123456".
     */
    public void addText(String text) {
        mNewPassword = mNewPassword + text;
        if (mNewPassword.length() > mPasswordNum) {
            mNewPassword = mNewPassword.substring(0, mPasswordNum);
        }
        postInvalidate();
    }

    /**
     * When the password is already empty, nothing changes and no redraw is requested.
     */
    public void removeOne() {
        if (mNewPassword.length() > 0) {
            mNewPassword = mNewPassword.substring(0, mNewPassword.length() - 1);
            postInvalidate();
        }
    }

    public void setPassword(String password) {
        mNewPassword = password;
        if (mNewPassword.length() > mPasswordNum) {
            mNewPassword = mNewPassword.substring(0, mPasswordNum);
        }
        Log.i(TAG, "setPassword: size:" + mNewPassword.length());
        postInvalidate();
    }

    public String getPassword(){
        if (mNewPassword.length() > mPasswordNum) {
            mNewPassword = mNewPassword.substring(0, mPasswordNum);
        }
        return mNewPassword;
    }

    private void drawBg(Canvas canvas) {
        //background,line
        mPaint.setColor(mBgColor);
        mPaint.setStyle(Paint.Style.FILL);

        // The rectangle is inset by mLineWidth so the half-dp border drawn on it stays inside the
        // view bounds.
        RectF rectF = new RectF(mLineWidth, mLineWidth, mWidth - mLineWidth, mHeight - mLineWidth);

        canvas.drawRoundRect(rectF, mRoundSize, mRoundSize, mPaint);//画背景前要先 设置背景颜色
        mPaint.setColor(mLineColor);
        mPaint.setStrokeWidth(DeviceUtils.dp2px(0.5f)); //设置边框
        mPaint.setStyle(Paint.Style.STROKE);

        canvas.drawRoundRect(rectF, mRoundSize, mRoundSize, mPaint); //画圆角边框
    }

    private void drawLines(Canvas canvas) {
        // Separators sit at every cell boundary except the outer edges: width 600 with six cells
        // gives lines at 100, 200, 300, 400 and 500.
        float neiX = (float) mWidth / mPasswordNum;
        mPaint.setColor(mLineColor);
        for (int i = 1; i < mPasswordNum; i++) {
            canvas.drawLine(neiX * i, 0, neiX * i, mHeight, mPaint);
        }
    }

    private void drawPoint(Canvas canvas, int position) {
        //text point
        mPaint.setColor(mTextColor);
        mPaint.setStyle(Paint.Style.FILL);
        float neiX = (float) mWidth / mPasswordNum;
        // The point sits in the middle of its cell; with cells 100 wide, position 2 gives x = 250.
        canvas.drawCircle(neiX * position + neiX / 2, mHeight / 2, mPointRadius, mPaint);
    }

    private void drawText(Canvas canvas, String text, int position) {
        //text point
        mPaint.setColor(mTextColor);
        mPaint.setStyle(Paint.Style.FILL);
        float neiX = (float) mWidth / mPasswordNum;
        // Moving left by half the measured text width centres the character in its cell, and the
        // baseline at mHeight / 2 + mTextSize / 3 lowers the text so its body sits near the
        // vertical middle.
        float lastX = neiX * position + neiX / 2 - mPaint.measureText(text) / 2;

        canvas.drawText(text, lastX, mHeight / 2 + mTextSize / 3, mPaint);
    }

    private void drawPassword(Canvas canvas) {
        // Clearing the list here makes the next typed characters start again from position 0.
        if (TextUtils.isEmpty(mNewPassword)) {
            mAnimatedTextList.clear();
            return;
        }

        //add or remove from mAnimatedTextList
        int offSize = mNewPassword.length() - mAnimatedTextList.size();
        // An entry is added for each new trailing character at its index: with two entries and
        // password "1234", offSize 2 adds "3" at position 2 and "4" at position 3.
        if (offSize > 0) {
            for (; offSize > 0; offSize--) {
                AnimatedText animatedText = new AnimatedText(0, mNewPassword.substring(mNewPassword.length() - offSize, mNewPassword.length() - offSize + 1), mNewPassword.length() - offSize);

                if (!mAnimatedTextList.contains(animatedText))
                    mAnimatedTextList.add(animatedText);
            }
        } else {
            // When the password has shrunk, entries past its end are collected first and removed
            // afterwards, because removing inside the for-each loop would throw
            // ConcurrentModificationException.
            List<AnimatedText> tempList = new ArrayList<>();
            for (AnimatedText animatedText : mAnimatedTextList) {
                if (animatedText.position >= mNewPassword.length()) {
                    tempList.add(animatedText);
                }
            }
            mAnimatedTextList.removeAll(tempList);
        }

        int finished = 0;
        Log.d(TAG, "drawPassword: ");
        for (AnimatedText animatedText : mAnimatedTextList) {
            if (animatedText.animatedTime < mEndTime) {
                animatedText.animatedTime = animatedText.animatedTime + 10;
                drawText(canvas, animatedText.text, animatedText.position);
            } else {
                drawPoint(canvas, animatedText.position);
                finished++;
            }
        }

        // Requests another frame while any entry still shows its character, which drives the
        // animation; once all entries are points the redraws stop.
        if (finished < mAnimatedTextList.size()) {
            postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setAntiAlias(true); //抗锯齿
        mPaint.setTextSize(mTextSize);

        // drawBg leaves the stroke width on the shared paint that drawLines then uses, and the
        // password is drawn last so it sits over the separators.
        drawBg(canvas);
        drawLines(canvas);
        drawPassword(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Width is the spec size in every mode; height falls back to 50dp unless the parent fixes
        // it exactly.
        if (heightMode != MeasureSpec.EXACTLY) {
            height = DeviceUtils.dp2px(50);
        }

        setMeasuredDimension(width, height);
    }

}
