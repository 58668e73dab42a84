/*
 * Leaves a gap of one title height above every item that starts a new letter group and paints a
 * grey strip with that item's letters into the gap. getItemOffsets and onDraw both decide with
 * isGroupStart, so the gap and the strip fall on the same items. getItemOffsets uses the adapter
 * position; onDraw uses each attached child's layout position. mDatas is the caller's list itself,
 * so changes to it show at the next layout and draw.
 */
package com.zallara.yingyingnews.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zallara.yingyingnews.ui.bean.CheckAddrBean;

import java.util.List;

/**
 * Draws a letter title strip above the first country of each letter group. The list is read at
 * draw time, so it must be the same list the adapter shows.
 */
public class TitleItemDecoration extends RecyclerView.ItemDecoration {
    private final List<CheckAddrBean.CountryBean> mDatas;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mBounds = new Rect();
    private final int mTitleHeight;
    private final int mPaddingLeft;

    public TitleItemDecoration(Context context, List<CheckAddrBean.CountryBean> datas) {
        mDatas = datas;
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        mPaddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
    }

    /**
     * Position 0 always starts a group. Any other position starts one only when its letters are
     * non-null and differ from the item before, so a null letter never opens a group. Out-of-range
     * positions, such as -1 for a view that has no adapter position, return false.
     */
    private boolean isGroupStart(int position) {
        if (position < 0 || position >= mDatas.size()) {
            return false;
        }
        if (position == 0) {
            return true;
        }
        String letters = mDatas.get(position).getLetters();
        return letters != null && !letters.equals(mDatas.get(position - 1).getLetters());
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = ((RecyclerView.LayoutParams) child.getLayoutParams()).getViewLayoutPosition();
            if (isGroupStart(position)) {
                // The strip ends just above the child's top margin and is exactly mTitleHeight
                // tall, which is the space getItemOffsets reserved; at density 3 the 30dp title
                // gives a 90px strip.
                int bottom = child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin;
                int top = bottom - mTitleHeight;
                mPaint.setColor(Color.parseColor("#F5F5F5"));
                c.drawRect(left, top, right, bottom, mPaint);
                String title = mDatas.get(position).getLetters();
                mPaint.setColor(Color.parseColor("#888888"));
                mPaint.getTextBounds(title, 0, title.length(), mBounds);
                // The baseline sits half the leftover height above the strip's bottom: with a 90px
                // strip and 30px text bounds it is at bottom - 30, which centres the glyph bounds.
                c.drawText(title, left + mPaddingLeft, bottom - (mTitleHeight - mBounds.height()) / 2f, mPaint);
            }
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only the top offset is set; left, right and bottom stay 0 for every item.
        outRect.set(0, isGroupStart(position) ? mTitleHeight : 0, 0, 0);
    }
}
