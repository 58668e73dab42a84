/*
 * Draws a picker from an ArrayWheelAdapter and scrolls it by touch. Position is currentItem plus a
 * pixel offset: drags change only offset, onDraw splits offset into whole rows and a remainder,
 * and settle animates offset to a whole row before folding it into currentItem. stopSettle does
 * that folding when a new touch or setCurrentItem interrupts the animation.
 */
package com.zalbemex.common.utils.whileview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical picker wheel. The entry on the centre line is the current one. Dragging scrolls the
 * entries; on release the wheel settles on the nearest entry and reports it to the
 * OnItemSelectedListener. isStop is false from the start of a drag until then.
 */
public class WheelView extends View {

    /**
     * onDraw draws one extra row above and below these, seven in all, so partly scrolled rows fill
     * the edges.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private ArrayWheelAdapter<?> adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean cyclic;
    private boolean isStop = true;

    private int currentItem;
    /**
     * Scroll in px from currentItem; positive moves to later entries.
     */
    private float offset;
    private float itemHeight;
    private float lastY;
    private ValueAnimator settle;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        centerPaint.setTextSize(textSize);
        centerPaint.setColor(Color.parseColor("#333333"));
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setTextSize(textSize * 0.9f);
        outerPaint.setColor(Color.parseColor("#AAAAAA"));
        outerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#E5E5E5"));
        // Rows are 2.2 times the text size; 18sp at density 3 gives 54px text and 118.8px rows.
        itemHeight = textSize * 2.2f;
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        currentItem = 0;
        offset = 0;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setCurrentItem(int index) {
        // A running settle is folded in first, and its end handler then skips, so it cannot
        // overwrite the chosen index later.
        stopSettle();
        currentItem = clamp(index);
        offset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public boolean isStop() {
        return isStop;
    }

    public void setIsStop(boolean isStop) {
        this.isStop = isStop;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int clamp(int index) {
        int count = count();
        if (count == 0) {
            return 0;
        }
        if (cyclic) {
            // The double modulo maps negatives forward: with 5 entries, -1 becomes 4 and 7 becomes
            // 2.
            return ((index % count) + count) % count;
        }
        return Math.max(0, Math.min(count - 1, index));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred height is five rows plus padding; resolveSize lets an exact or smaller
        // parent limit win.
        int height = resolveSize((int) (itemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        int count = count();
        if (count == 0) {
            return;
        }
        // With 118.8px rows, offset 200 gives shift 2 and rest -37.6, so every row is drawn 37.6px
        // below its resting place.
        int shift = Math.round(offset / itemHeight);
        float rest = offset - shift * itemHeight;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + shift + i;
            // Without wrapping, rows past either end are left blank.
            if (!cyclic && (index < 0 || index >= count)) {
                continue;
            }
            index = clamp(index);
            float y = centerY + i * itemHeight - rest;
            Paint paint = i == 0 ? centerPaint : outerPaint;
            // Ascent is negative, so subtracting half of descent plus ascent centres the glyphs
            // vertically on y.
            float baseline = y - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(String.valueOf(adapter.getItem(index)), centerX, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stopping the settle keeps its progress, so grabbing a moving wheel does not
                // jump.
                stopSettle();
                isStop = false;
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += lastY - event.getY();
                lastY = event.getY();
                if (!cyclic) {
                    // The first or last entry can reach the centre but not pass it: at currentItem
                    // 2 of 5, offset stays within -2 and 2 rows.
                    float min = -currentItem * itemHeight;
                    float max = (count() - 1 - currentItem) * itemHeight;
                    offset = Math.max(min, Math.min(max, offset));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // CANCEL also settles, so an interrupted gesture still lands on a whole entry and
                // reports it.
                settle();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Scrolls to the nearest entry, makes it current and reports it.
     */
    private void settle() {
        // The end handler adds this same shift to currentItem, so target and commit always agree.
        final int shift = Math.round(offset / itemHeight);
        settle = ValueAnimator.ofFloat(offset, shift * itemHeight);
        settle.setDuration(150);
        settle.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        settle.addListener(new android.animation.AnimatorListenerAdapter() {
            // cancel() fires onAnimationEnd after onAnimationCancel; this flag keeps a cancelled
            // settle from committing, since stopSettle commits instead.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (cancelled) {
                    return;
                }
                // Folding the shift in and zeroing offset together leaves the drawn position
                // unchanged.
                currentItem = clamp(currentItem + shift);
                offset = 0;
                isStop = true;
                invalidate();
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(currentItem);
                }
            }
        });
        settle.start();
    }

    private void stopSettle() {
        if (settle != null && settle.isRunning()) {
            settle.cancel();
            // The whole rows reached move into currentItem and the sub-row remainder stays in
            // offset: 1.3 rows becomes one step with 0.3 rows left.
            currentItem = clamp(currentItem + Math.round(offset / itemHeight));
            offset -= Math.round(offset / itemHeight) * itemHeight;
        }
        settle = null;
    }
}
