package com.solvino.market.appcontainer.android.common.view.baseview.recycleview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solvino.market.appcontainer.android.common.view.baseview.recycleview.adapter.ILoadMoreViewHolder;

/**
 * 用于RecyclerView列表样式的分割线
 */
public class RecyclerListDecoration extends RecyclerView.ItemDecoration {
    /**
     * 分割线的厚度
     */
    private int mSize = 1;
    private int mMarginLeft;
    private int mMarginRight;
    /**
     * 颜色
     */
    private int mColor = Color.BLACK;
    /**
     * 画笔
     */
    private Paint mPaint;


    public RecyclerListDecoration(int size, int color) {
        // Same line with no side margins.
        this(size, color, 0, 0);
    }

    public RecyclerListDecoration(int size, int color, int marginLeft, int marginRight) {
        this.mSize = size;
        this.mColor = color;
        this.mMarginLeft = marginLeft;
        this.mMarginRight = marginRight;
        this.mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(mColor);
        mPaint.setStrokeWidth(mSize);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 如果不需要绘制此item的分割线，直接return
        if (shouldSkipView(parent, view)) {
            return;
        }
        // Reserves mSize pixels below every item that is not skipped. drawHorizontal paints into
        // exactly that gap.
        outRect.set(0, 0, 0, mSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawHorizontal(c, parent);
    }

    /**
     * 如果子类需要设置跳过某些子View进行分割线绘制，可选择性重写该方法
     *
     * @param parent
     * @param view
     * @return
     */
    protected boolean shouldSkipView(RecyclerView parent, View view) {
        // Because getItemOffsets and drawHorizontal both use this check, a skipped view gets
        // neither a gap nor a line.
        if (isLoadMoreView(parent, view)) {
            return true;
        }
        return false;
    }

    /**
     * 是否为加载更多的item
     *
     * @param parent
     * @param view
     * @return
     */
    protected boolean isLoadMoreView(RecyclerView parent, View view) {
        // A load-more footer is recognised by its view holder type, not by its position.
        if (parent.getChildViewHolder(view) instanceof ILoadMoreViewHolder) {
            return true;
        }
        return false;
    }

    /**
     * 画水平方向的分割线
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        if (mPaint == null) return;
        int left = parent.getPaddingLeft();
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            if (shouldSkipView(parent, child)) {
                continue;
            }
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts below the bottom margin, which matches where the offset added in
            // getItemOffsets begins.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mSize;
            // The line spans the padded width, shortened by the left and right margins from the
            // constructor.
            c.drawRect(left + mMarginLeft, top, right - mMarginRight, bottom, mPaint);
        }
    }

}
