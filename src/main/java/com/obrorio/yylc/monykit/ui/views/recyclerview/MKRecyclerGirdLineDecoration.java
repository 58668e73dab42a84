/*
 * Draws a one-colour grid around ordinary RecyclerView items. getItemOffsets reserves mSize pixels
 * below and to the right of each item, and also above first-row items and left of first-column
 * items; onDraw fills those same strips with mPaint. Both passes share shouldSkipView,
 * isTopBorderView and isLeftBorderView, so the lines land in the reserved gaps. Rows and columns
 * come from the second element of mBaseRecyclerView.getItemPosition, compared against the span
 * count.
 */
package com.obrorio.yylc.monykit.ui.views.recyclerview;

import android.common.view.baseview.recycleview.adapter.ILoadMoreViewHolder;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 处理分割线
 */
public class MKRecyclerGirdLineDecoration extends RecyclerView.ItemDecoration {

    /**
     * Line thickness in pixels, used both for each drawn rectangle and for the gap reserved in
     * getItemOffsets.
     */
    private int mSize = 1;
    private int mColor = Color.BLACK;
    private Paint mPaint;
    private MKBaseRecyclerView mBaseRecyclerView;

    public MKRecyclerGirdLineDecoration(MKBaseRecyclerView baseRecyclerView, int size, int color) {
        mBaseRecyclerView = baseRecyclerView;
        mSize = size;
        mColor = color;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(mColor);
        // Lines are drawn with drawRect, so their thickness comes from mSize in the rectangle and
        // not from this stroke width.
        mPaint.setStrokeWidth(mSize);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (mPaint == null) {
            return;
        }
        //计算每个可见的ItemView的边界线，画出虚拟分割线
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            if (shouldSkipView(parent, view)) {
                continue;
            }

            RecyclerView.LayoutParams layoutParams =
                    (RecyclerView.LayoutParams) view.getLayoutParams();

            //右侧虚拟线的上方
            int top = view.getTop() - layoutParams.topMargin;
            //底部虚拟线的上方
            int bottom = view.getBottom() + layoutParams.bottomMargin;
            //底部虚拟线的左边
            int left = view.getLeft() - layoutParams.leftMargin;
            //底部虚拟线的右边，右侧虚拟线的左边
            int right = view.getRight() + layoutParams.rightMargin;

            //分别画出4个方向的虚拟线
            //底线
            canvas.drawRect(left, bottom, right, bottom + mSize, mPaint);
            //右线
            canvas.drawRect(right, top, right + mSize, bottom, mPaint);
            //顶部
            if (isTopBorderView(parent, view)) {
                canvas.drawRect(left, top - mSize, right, top, mPaint);
            }
            //左边
            if (isLeftBorderView(parent, view)) {
                canvas.drawRect(left - mSize, top, left, bottom, mPaint);
            }
        }
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //outRect的偏移,就是画虚拟分割线的间距
        // （0，0）为左上角
        if (shouldSkipView(parent, view)) {
            return;
        }
        // Each drawn item owns its bottom and right gap, and a neighbour's left gap comes from
        // this item's right offset. Inner edges therefore get one line, and only outer edges need
        // top and left offsets.
        outRect.bottom = mSize;
        outRect.right = mSize;
        if (isTopBorderView(parent, view)) {
            outRect.top = mSize;
        }
        if (isLeftBorderView(parent, view)) {
            outRect.left = mSize;
        }
    }

    protected boolean shouldSkipView(RecyclerView parent, View view) {
        // Load-more rows get no gap and no lines, and neither do GridLayoutManager items whose
        // span size equals the span count: with 3 columns, an item spanning 3 is skipped.
        return isLoadMoreView(parent, view) ||
                (parent.getLayoutManager() instanceof GridLayoutManager
                        && ((GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup().getSpanSize(parent.getChildLayoutPosition(view))
                        == getSpanCount(parent));
    }

    protected boolean isLoadMoreView(RecyclerView parent, View view) {
        RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
        if (viewHolder instanceof ILoadMoreViewHolder) {
            return true;
        }
        return false;
    }

    protected int getSpanCount(RecyclerView parent) {
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            return ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        } else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        return 0;
    }

    protected boolean isTopBorderView(RecyclerView parent, View view) {
        int[] position = mBaseRecyclerView.getItemPosition(parent.getChildAdapterPosition(view));
        // First row: with a span count of 3, second elements 0, 1 and 2 qualify.
        return position[1] < getSpanCount(parent);
    }

    protected boolean isLeftBorderView(RecyclerView parent, View view) {
        int[] position = mBaseRecyclerView.getItemPosition(parent.getChildAdapterPosition(view));
        // First column: with a span count of 3, second elements 0, 3 and 6 leave remainder 0.
        return position[1] % getSpanCount(parent) == 0;
    }
}
