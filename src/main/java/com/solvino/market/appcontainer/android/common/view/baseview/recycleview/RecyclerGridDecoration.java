/*
 * Draws grid divider lines for RecyclerViews that use a GridLayoutManager or
 * StaggeredGridLayoutManager. Each item's column and row are worked out from its adapter layout
 * position and the span count alone, as if every item were one span wide. getItemOffsets reserves
 * the gaps, and onDraw paints filled rectangles of the same sizes into those gaps. A full-size
 * horizontal line goes above each item. Vertical gaps are split between neighbouring columns using
 * the edge (two-thirds) and center (one-third) widths. A subclass can exclude items through
 * shouldSkipView.
 */
package com.solvino.market.appcontainer.android.common.view.baseview.recycleview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 用于RecyclerView网格样式的分割线样式
 */

public class RecyclerGridDecoration extends RecyclerView.ItemDecoration {


    /**
     * 分割线的厚度
     */
    private int mSize = 1;

    /**
     * 颜色
     */
    private int mColor = Color.BLACK;

    /**
     * 画笔
     */
    private Paint mPaint;


    /**
     * While false, the first row gets no top gap and the last row gets no bottom gap.
     */
    private boolean showTopDecoration = false;
    private boolean showBottomDecoration = false;

    /**
     * 构造
     */
    public RecyclerGridDecoration(int size, int color) {
        this.mSize = size;
        this.mColor = color;
        // Every line is a filled rectangle, so the stroke width does not affect what is drawn.
        this.mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(mColor);
        mPaint.setStrokeWidth(mSize);
    }



    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mPaint == null) return;

        int left = parent.getPaddingLeft();
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        int top = parent.getPaddingTop();
        int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (shouldSkipView(parent, child)) {
                continue;
            }
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The line spans the whole padded width of the parent, not just the child, from mSize
            // above the child's top margin down to that margin.
            final int childTop = child.getTop() - params.topMargin;
            final int bottomLine = childTop - mSize;
            final int childBottom = child.getBottom() + params.bottomMargin;
            final int childLeft = child.getLeft() + params.leftMargin;
            final int childRight = child.getRight() + params.rightMargin;

            c.drawRect(left, bottomLine, right, childTop, mPaint);

            // These rectangles match the widths reserved in getItemOffsets. The left test runs
            // first, so with one column every item counts as a left-border item.
            if (isLeftBorderView(parent, child)) {
                c.drawRect(childRight, childTop, childRight + getEdgeVerticalSize(), childBottom, mPaint);
            } else if (isRightBorderView(parent, child)) {
                c.drawRect(childLeft - getEdgeVerticalSize(), childTop, childLeft, childBottom, mPaint);
            } else {
                c.drawRect(childRight, childTop, childRight + getCenterVerticalSize(), childBottom, mPaint);
                c.drawRect(childLeft - getCenterVerticalSize(), childTop, childLeft, childBottom, mPaint);
            }

            // draw bottom line
            if (isBottomBorderView(parent, child)) {
                // The bottom line is drawn for the last row even when showBottomDecoration left no
                // offset for it, so it can fall under the next area.
                c.drawRect(left, childBottom, right, childBottom + mSize, mPaint);
            }
        }

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (shouldSkipView(parent, view)) {
            return;
        }

        // Rows after the first always get an mSize top gap. This gap is where onDraw paints the
        // horizontal line above each item.
        if (isTopBorderView(parent, view)) {
            if (showTopDecoration) {
                outRect.top = mSize;
            } else {
                outRect.top = 0;
            }
        } else {
            outRect.top = mSize;
        }
        if (isBottomBorderView(parent, view) && showBottomDecoration) {
            outRect.bottom = mSize;
        }
        // With 3 columns and mSize 6, the left item gets right 4, the center item 2 on each side,
        // and the right item left 4. Each gap between two items then totals 6.
        if (isLeftBorderView(parent, view)) {
            outRect.right = getEdgeVerticalSize();
        } else if (isRightBorderView(parent, view)) {
            outRect.left = getEdgeVerticalSize();
        } else {
            outRect.right = getCenterVerticalSize();
            outRect.left = getCenterVerticalSize();
        }
    }

    /**
     * 边缘列的竖直分割线宽度，至少为1
     * @return
     */
    protected int getEdgeVerticalSize() {
        // Two-thirds of mSize, truncated, with a floor of 1. For example mSize 3 gives 2, and
        // mSize 1 gives 0.67, which is raised to 1.
        return mSize * 2f / 3f < 1f ? 1 : (int)(mSize * 2f / 3f);
    }

    /**
     * 中间列的竖直分割线宽度，至少为1
     * @return
     */
    protected int getCenterVerticalSize() {
        // One-third of mSize, truncated, with a floor of 1. For example mSize 6 gives 2, and mSize
        // 2 gives 0.67, which is raised to 1.
        return mSize * 1f / 3f < 1f ? 1 : (int)(mSize * 1f / 3f);
    }


    /**
     * 获取RecyclerView的列数
     * @param parent
     * @return
     */
    protected int getSpanCount(RecyclerView parent) {
        // Any other layout manager, including none, gives 0.
        int spanCount = 0;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    /**
     * 是否顶边
     * @param parent
     * @param view
     * @return
     */
    protected boolean isTopBorderView(RecyclerView parent, View view) {
        // Positions 0 to spanCount - 1 make up the first row.
        return parent.getChildLayoutPosition(view) < getSpanCount(parent);
    }

    /**
     * 是否左侧边
     * @param parent
     * @param view
     * @return
     */
    protected boolean isLeftBorderView(RecyclerView parent, View view) {
        // Position modulo span count gives the column, so with 3 columns positions 0, 3 and 6 are
        // in the left column.
        return (parent.getChildLayoutPosition(view) % getSpanCount(parent) == 0);
    }

    /**
     * 是否右侧边
     * @param parent
     * @param view
     * @return
     */
    protected boolean isRightBorderView(RecyclerView parent, View view) {
        // Adding one moves the test to the last column, so with 3 columns positions 2, 5 and 8
        // match.
        return ((parent.getChildLayoutPosition(view) + 1) % getSpanCount(parent) == 0);
    }

    /**
     * 是否底边
     * @param parent
     * @param view
     * @return
     */
    protected boolean isBottomBorderView(RecyclerView parent, View view) {
        // Counts all adapter items, not just the attached children, to find where the last row
        // starts.
        int childCount = parent.getAdapter().getItemCount();
        int spanCount = getSpanCount(parent);
        int remainder = childCount % spanCount;
        // 最后一行满列时，整行都是底边
        childCount = childCount - (remainder == 0 ? spanCount : remainder);
        // With 10 items and 3 columns the remainder is 1, so the threshold is 9 and only position
        // 9 is in the bottom row. With 9 items the threshold is 6, so positions 6, 7 and 8 are.
        return parent.getChildLayoutPosition(view) >= childCount;
    }


    /**
     * 如果子类需要设置跳过某些子View进行分割线绘制，可选择性重写该方法
     * @param parent
     * @param view
     * @return
     */
    protected boolean shouldSkipView(RecyclerView parent, View view) {
        // A skipped item gets no offsets and no lines from onDraw.
        return false;
    }


}
