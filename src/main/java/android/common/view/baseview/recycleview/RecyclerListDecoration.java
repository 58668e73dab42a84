package android.common.view.baseview.recycleview;

import android.common.view.baseview.recycleview.adapter.ILoadMoreViewHolder;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * List divider. Draws a line mSize tall under each item, inset by the left and right margins, and
 * skips load-more rows.
 */
public class RecyclerListDecoration extends RecyclerView.ItemDecoration {
    private int mMarginLeft;
    private int mMarginRight;
    private int mSize = 1;
    private int mColor = Color.BLACK;
    private Paint mPaint;

    /**
     * 构造函数
     *
     * @param size  线的宽度
     * @param color 线的颜色
     * @param left  线的容器左边距
     * @param right 线的容器右边距
     */
    public RecyclerListDecoration(int size, int color, int left, int right) {
        mSize = size;
        mColor = color;
        mMarginLeft = left;
        mMarginRight = right;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(mColor);
        mPaint.setStrokeWidth(mSize);
        // STROKE means drawRect outlines the rectangle with a line mSize wide centred on its
        // edges, instead of filling it.
        mPaint.setStyle(Paint.Style.STROKE);
    }

    public RecyclerListDecoration(int size, int color) {
        this(size, color, 0, 0);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (shouldSkipView(parent, view)) {
            return;
        }
        // Reserves mSize below every item, including the last. Load-more rows get no gap.
        outRect.set(0, 0, 0, mSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawHorizontal(c, parent);
    }

    /**
     * 忽略加载更多View
     */
    protected boolean shouldSkipView(RecyclerView parent, View view) {
        if (isLoadMoreView(parent, view)) {
            return true;
        }
        return false;
    }

    protected boolean isLoadMoreView(RecyclerView parent, View view) {
        // Load-more rows are recognised by view holder type, not by position.
        if (parent.getChildViewHolder(view) instanceof ILoadMoreViewHolder) {
            return true;
        }
        return false;

    }

    /**
     * 绘制分割线
     */
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        if (null == mPaint) {
            return;
        }

        // left  distance boarder and parent
        int left = parent.getPaddingLeft();
        // right  distance boarder and parent
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        // child view count
        int childCount = parent.getChildCount();
        // each child view
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            if (shouldSkipView(parent, view)) {
                continue;
            }
            // get view param
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) view.getLayoutParams();

            // The line sits in the gap reserved by getItemOffsets, just past the item's bottom
            // margin.
            int bottomBorder = view.getBottom() + param.bottomMargin;
            int topBorder = bottomBorder + mSize;
            canvas.drawRect(left + mMarginLeft, bottomBorder, right - mMarginRight, topBorder, mPaint);
        }

    }
}
