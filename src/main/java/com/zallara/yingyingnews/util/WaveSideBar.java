/*
 * Splits the height inside the padding into 27 equal rows, one per entry of LETTERS. onTouchEvent
 * turns the finger's y into a row index, keeps it in choose and calls the listener only when the
 * row changes. onDraw reads choose to draw that letter larger, in a highlight colour and moved
 * left. Lifting the finger or a cancelled touch resets choose to -1, so no letter is highlighted.
 */
package com.zallara.yingyingnews.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * The A-Z (and #) index bar beside the country list. Touching or dragging over it reports the
 * letter under the finger; that letter is drawn larger and pushed out to the left while touched.
 */
public class WaveSideBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float textSize;
    /**
     * -1 when no letter is touched; otherwise an index into LETTERS.
     */
    private int choose = -1;
    private OnTouchLetterChangeListener listener;

    public WaveSideBar(Context context) {
        this(context, null);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchLetterChangeListener(OnTouchLetterChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / LETTERS.length;
        float x = getWidth() / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            // The row centre plus a third of the text size puts the baseline low enough for the
            // glyph to look centred in its row; with 540px inside the padding each row is 20px, so
            // row 0 has its centre at 10.
            float y = getPaddingTop() + itemHeight * i + itemHeight / 2 + textSize / 3;
            if (i == choose) {
                paint.setColor(Color.parseColor("#FFDC20"));
                paint.setTextSize(textSize * 1.6f);
                // The highlighted letter is moved left by a third of the view's width, from the
                // centre toward the left edge.
                canvas.drawText(LETTERS[i], x - getWidth() / 3f, y, paint);
            } else {
                paint.setColor(Color.parseColor("#888888"));
                paint.setTextSize(textSize);
                canvas.drawText(LETTERS[i], x, y, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Example: 540px tall and y = 100 inside the padding gives 100 / 540 * 27 = 5, which is
        // "F". A touch above or below the bar gives an index outside 0..26 that the next line
        // clamps, and a zero height gives -1, which clamps to 0.
        int index = height <= 0 ? -1 : (int) ((event.getY() - getPaddingTop()) / height * LETTERS.length);
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Moves within the same row neither call the listener again nor redraw.
                if (index != choose) {
                    choose = index;
                    if (listener != null) {
                        listener.onLetterChange(LETTERS[index]);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                invalidate();
                return true;
        }
        // Other actions, such as extra pointers, go to View's own handling.
        return super.onTouchEvent(event);
    }

    public interface OnTouchLetterChangeListener {
        void onLetterChange(String letter);
    }
}
