/*
 * A custom Android view that draws a square ring progress indicator: a filled disc, a background
 * ring, a progress arc whose sweep follows a 0–100 value, and optional centered text. Colors,
 * widths, paddings and text come from XML attributes, which are read once at construction before
 * the paints are created. Progress is either set at once or animated by a single ValueAnimator.
 * The animator writes mAnimTmpProgress and invalidates, and onDraw renders that value, while
 * mProgress holds the requested target. Starting a new animation cancels the previous one, and
 * detaching from the window cancels it too.
 */
package com.solvino.market.appcommon.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.IntDef;
import androidx.annotation.IntRange;

import com.solvino.market.appcommon.R;
import com.solvino.market.appcommon.utils.JxCanvas;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 环形进度条
 */

public class RingProgressView extends View {

    private static final int DEFAULT_CIRCLE_BG_COLOR = 0xffcccccc;
    private static final int DEFAULT_RING_COLOR = 0xffff0000;
    private static final int DEFAULT_RING_BG_COLOR = 0xff888888;
    private static final int DEFAULT_TEXT_COLOR = 0xff000000;
    private static final int DEFAULT_TEXT_SIZE = 16;

    private static final int DEFAULT_RING_WIDTH = 6;
    private static final int DEFAULT_RING_BG_WIDTH = 6;

    private static final int DEFAULT_RING_PADDING = 6;
    private static final int DEFAULT_RING_BG_PADDING = 6;

    /**
     * Canvas angles start at 3 o'clock and grow clockwise, so 270 starts the arc at 12 o'clock.
     */
    private static final int DEFAULT_START_ANGLE = 270;

    public static final int ROTATION_DIRECTION_CLOCKWISE = 1;//顺时针
    public static final int ROTATION_DIRECTION_ANTICLOCKWISE = 2;//逆时针

    private Paint paintRing;
    private Paint paintCircle;
    private Paint paintText;

    /**
     * Attribute sizes are read in pixels, so when no attribute is given this default is also used
     * as 16 pixels.
     */
    private float textSize = DEFAULT_TEXT_SIZE;
    private String text;

    /**
     * Reused each frame: drawArc sets it to the arc's bounds, and onDraw then uses the same
     * rectangle as the box the text is centered in.
     */
    private RectF mRingRect = new RectF();

    private int mStartAngle = DEFAULT_START_ANGLE;

    /**
     * The target progress returned by getProgress; startCount animates without changing it.
     */
    private int mProgress = 0;
    /**
     * The value actually drawn, which lags behind mProgress while an animation runs.
     */
    private int mAnimTmpProgress = 0;

    private ValueAnimator mValueAnimator;
    private int mRotationDirection = ROTATION_DIRECTION_CLOCKWISE;

    /**
     * Lint-only restriction on setRotationDirection; any other int behaves as clockwise in
     * drawArc, because only the anticlockwise value is checked there.
     */
    @IntDef({ROTATION_DIRECTION_CLOCKWISE, ROTATION_DIRECTION_ANTICLOCKWISE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface RotationDirection {
    }

    public RingProgressView(Context context) {
        super(context);
        init(context, null);
    }

    public RingProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RingProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 读取属性并初始化画笔
     *
     * @param context
     * @param attrs
     */
    private void init(Context context, AttributeSet attrs) {
        parseAttribute(context, attrs);
        paintRing = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintRing.setStyle(Paint.Style.STROKE);
        paintRing.setStrokeCap(Paint.Cap.ROUND);

        paintCircle = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintCircle.setStyle(Paint.Style.FILL);

        paintText = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintText.setStyle(Paint.Style.FILL);
    }

    /**
     * 设置旋转方向
     *
     * @param direction
     */
    public void setRotationDirection(@RotationDirection int direction) {
        this.mRotationDirection = direction;
    }

    public int getRotationDirection() {
        return mRotationDirection;
    }

    /**
     * 设置进度条百分比
     *
     * @param progress 0 ~ 100
     */
    public void setProgress(@IntRange(from = 0, to = 100) int progress) {
        // Out-of-range input is clamped, so -5 draws as 0 and 150 draws as a full ring.
        if (progress < 0) {
            progress = 0;
        } else if (progress > 100) {
            progress = 100;
        }
        mProgress = progress;

        // Syncing the drawn value makes the change visible on the next draw; a running animator
        // keeps overwriting it unless stopCount is called.
        mAnimTmpProgress = mProgress;
        invalidate();
    }

    /**
     * 设置进度条百分比
     *
     * @param anim
     * @param progress 0 ~ 100
     */
    public void setProgress(boolean anim, @IntRange(from = 0, to = 100) int progress, int delayTime) {
        // Uses a fixed 900 ms for a full 0–100 sweep.
        setProgress(anim, progress, 900, delayTime);
    }

    /**
     * 设置进度条百分比
     *
     * @param anim
     * @param progress 0 ~ 100
     */
    public void setProgress(boolean anim, @IntRange(from = 0, to = 100) int progress, int duration,
                            int delayTime) {
        if (anim) {
            mProgress = progress;
            // Cancels any running animator first, so two animators never write mAnimTmpProgress at
            // once.
            stopCount();
            // The animation always restarts from 0, not from the value currently shown.
            mValueAnimator = ValueAnimator.ofInt(0, mProgress);
            // Duration is scaled by the target so every run moves at the same speed: a target of
            // 50 with 900 ms lasts 450 ms, and a target of 0 lasts 0 ms.
            mValueAnimator.setDuration((long) (duration * mProgress / 100f));
            mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mAnimTmpProgress = (int) animation.getAnimatedValue();
                    invalidate();
                }
            });
            mValueAnimator.setStartDelay(delayTime);
            // A factor of 1 gives the standard ease-out, fast at first and slowing toward the
            // target.
            mValueAnimator.setInterpolator(new DecelerateInterpolator(1));
            mValueAnimator.start();
        } else {
            setProgress(progress);
        }
    }

    /**
     * 直接开始加载计数动画
     *
     * @param duration  时长 毫秒
     * @param delayTime 动画开始前延时 毫秒
     * @param callback  动画状态监听
     */
    public void startCount(int duration, int delayTime,
                           final Callback callback) {
        stopCount();
        // Counts the full ring from 0 to 100 at constant speed; mProgress is left untouched.
        mValueAnimator = ValueAnimator.ofInt(0, 100);
        mValueAnimator.setDuration(duration);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mAnimTmpProgress = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        mValueAnimator.addListener(new Animator.AnimatorListener() {
            // ValueAnimator.cancel() calls onAnimationCancel and then onAnimationEnd, so this flag
            // keeps a cancelled run from also reporting onEnd.
            boolean isCancel = false;

            @Override
            public void onAnimationStart(Animator animation) {
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!isCancel && callback != null) {
                    callback.onEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isCancel = true;
                if (callback != null) {
                    callback.onCancel();
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (callback != null) {
                    callback.onRepeat();
                }
            }
        });
        mValueAnimator.setStartDelay(delayTime);
        mValueAnimator.setInterpolator(new LinearInterpolator());
        mValueAnimator.start();
    }

    /**
     * 立即结束计时动画
     */
    public void stopCount() {
        if (mValueAnimator != null) {
            // Cancelling leaves mAnimTmpProgress at its last animated value, so the ring stays
            // frozen part-way.
            mValueAnimator.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator so it does not keep invalidating a view that is no longer attached.
        stopCount();
        super.onDetachedFromWindow();
    }

    /**
     * 获取进度条的百分比
     *
     */
    public int getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 画内部空白区域
        paintCircle.setColor(circleBgColor);
        // A radius of half the width fills the whole square view; later layers are drawn on top of
        // it.
        drawCircle(canvas, getWidth() / 2, paintCircle);
        // 画环型进度条背景颜色
        paintRing.setColor(ringBgColor);
        paintRing.setStrokeWidth(ringBgWidth);
        // A stroke is centered on its path, so half the stroke width is subtracted to keep it
        // inside the view. With a width of 200, a stroke width of 6 and padding 6, the radius is
        // 100 - 3 - 6 = 91, and the stroke spans 88 to 94.
        drawCircle(canvas, getWidth() / 2 - ringBgWidth / 2 - ringBgPadding, paintRing);

        // 画环型进度条
        paintRing.setColor(ringColor);
        paintRing.setStrokeWidth(ringWidth);
        // Must run before the text is drawn, because it is what sets mRingRect for this frame's
        // size.
        drawArc(canvas, paintRing, mAnimTmpProgress);

        // 画文字
        paintText.setColor(textColor);
        paintText.setTextSize(textSize);
        JxCanvas.drawCenterText(canvas, paintText, text, mRingRect, true);
    }

    private void drawCircle(Canvas canvas, float radius, Paint paint) {
        canvas.drawCircle(getCenterX(), getCenterY(),
                radius,
                paint);
    }

    private void drawArc(Canvas canvas, Paint paint, int progress) {
        // For example, progress 25 gives 90 degrees, a quarter ring ending at 3 o'clock. The
        // negated sweep draws the same length counter-clockwise from 12 o'clock.
        float sweepAngle = progress * 360 / 100f;
        if (mRotationDirection == ROTATION_DIRECTION_ANTICLOCKWISE) {
            sweepAngle = -sweepAngle;
        }
        // Insets the arc by its padding plus half its stroke, as for the background ring: with a
        // size of 200, padding 6 and width 6, the bounds run from 9 to 191. Integer division
        // rounds odd widths down.
        mRingRect.set(
                ringPadding + ringWidth / 2,
                ringPadding + ringWidth / 2,
                getWidth() - ringPadding - ringWidth / 2,
                getHeight() - ringPadding - ringWidth / 2);
        canvas.drawArc(mRingRect, mStartAngle, sweepAngle, false, paint);
    }

    /**
     * @return 中心点x坐标
     */
    private int getCenterX() {
        // Width and height are expected to be equal (see onMeasure), so the circles drawn from the
        // width stay centered with the arc drawn from the height.
        return getWidth() / 2;
    }

    /**
     * @return 中心点y坐标
     */
    private int getCenterY() {
        return getHeight() / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // The measure mode is ignored: the smaller of the two offered sizes is used for both
        // sides, which keeps the view square.
        setMeasuredDimension(Math.min(widthSize, heightSize), Math.min(widthSize, heightSize));
    }

    /**
     * These initializers run before the constructor body, so the defaults are already in place
     * when parseAttribute reads attributes, and they stay whenever an attribute is absent.
     */
    private int ringColor = DEFAULT_RING_COLOR;
    private int ringBgColor = DEFAULT_RING_BG_COLOR;
    private int circleBgColor = DEFAULT_CIRCLE_BG_COLOR;
    private int textColor = DEFAULT_TEXT_COLOR;
    private int ringWidth = DEFAULT_RING_WIDTH;
    private int ringBgWidth = DEFAULT_RING_BG_WIDTH;
    private int ringPadding = DEFAULT_RING_PADDING;
    private int ringBgPadding = DEFAULT_RING_BG_PADDING;

    private void parseAttribute(Context context, AttributeSet attrs) {
        // Views created in code pass null attrs, and then every default is kept.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.RingProgressView);
            int temp = 0;
            // Each attribute is tried first as a resource reference. -1 means it was not one, and
            // the literal value is then read with the matching default; otherwise the referenced
            // resource is resolved through Resources.
            temp = typedArray.getResourceId(R.styleable.RingProgressView_ringColor, -1);
            if (temp == -1) {
                ringColor = typedArray.getColor(R.styleable.RingProgressView_ringColor,
                        DEFAULT_RING_COLOR);
            } else {
                ringColor = context.getResources().getColor(temp);
            }

            temp = typedArray.getResourceId(R.styleable.RingProgressView_ringBgColor, -1);
            if (temp == -1) {
                ringBgColor = typedArray.getColor(R.styleable.RingProgressView_ringBgColor,
                        DEFAULT_RING_BG_COLOR);
            } else {
                ringBgColor = context.getResources().getColor(temp);
            }

            temp = typedArray.getResourceId(R.styleable.RingProgressView_circleBgColor, -1);
            if (temp == -1) {
                circleBgColor = typedArray.getColor(R.styleable.RingProgressView_circleBgColor,
                        DEFAULT_CIRCLE_BG_COLOR);
            } else {
                circleBgColor = context.getResources().getColor(temp);
            }

            temp = typedArray.getResourceId(R.styleable.RingProgressView_textColor, -1);
            if (temp == -1) {
                textColor = typedArray.getColor(R.styleable.RingProgressView_textColor,
                        DEFAULT_TEXT_COLOR);
            } else {
                textColor = context.getResources().getColor(temp);
            }


            temp = typedArray.getResourceId(R.styleable.RingProgressView_textSize, -1);
            if (temp == -1) {
                textSize = typedArray.getDimensionPixelSize(R.styleable.RingProgressView_textSize, DEFAULT_TEXT_SIZE);
            } else {
                textSize = context.getResources().getDimensionPixelSize(temp);
            }

            temp = typedArray.getResourceId(R.styleable.RingProgressView_ringWidth, -1);
            if (temp == -1) {
                ringWidth = typedArray.getDimensionPixelSize(R.styleable.RingProgressView_ringWidth, DEFAULT_RING_WIDTH);
            } else {
                ringWidth = context.getResources().getDimensionPixelSize(temp);
            }

            temp = typedArray.getResourceId(R.styleable.RingProgressView_ringBgWidth, -1);
            if (temp == -1) {
                ringBgWidth = typedArray.getDimensionPixelSize(R.styleable.RingProgressView_ringBgWidth, DEFAULT_RING_BG_WIDTH);
            } else {
                ringBgWidth = context.getResources().getDimensionPixelSize(temp);
            }

            temp = typedArray.getResourceId(R.styleable.RingProgressView_ringPadding, -1);
            if (temp == -1) {
                ringPadding = typedArray.getDimensionPixelSize(R.styleable.RingProgressView_ringPadding, DEFAULT_RING_PADDING);
            } else {
                ringPadding = context.getResources().getDimensionPixelSize(temp);
            }

            temp = typedArray.getResourceId(R.styleable.RingProgressView_ringBgPadding, -1);
            if (temp == -1) {
                ringBgPadding = typedArray.getDimensionPixelSize(R.styleable.RingProgressView_ringBgPadding, DEFAULT_RING_BG_PADDING);
            } else {
                ringBgPadding = context.getResources().getDimensionPixelSize(temp);
            }

            temp = typedArray.getResourceId(R.styleable.RingProgressView_text, -1);
            if (temp == -1) {
                // Stays null when the attribute is absent.
                text = typedArray.getString(R.styleable.RingProgressView_text);
            } else {
                text = context.getResources().getString(temp);
            }
            // The TypedArray must be recycled and not used after this point.
            typedArray.recycle();
        }
    }

    /**
     * 动画状态
     */
    public abstract static class Callback {
        /**
         * 动画开始的时候
         */
        public void onStart() {

        }

        /**
         * 动画结束的时候
         */
        public abstract void onEnd();

        /**
         * 动画取消的时候
         */
        public void onCancel() {

        }

        /**
         * 动画重复的时候
         */
        public void onRepeat() {

        }
    }
}
