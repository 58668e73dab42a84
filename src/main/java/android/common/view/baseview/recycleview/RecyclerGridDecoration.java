/*
 * Draws grid dividers of one colour and thickness between RecyclerView items. getItemOffsets
 * reserves the gaps, and onDraw paints bars into them. Both decide each item's row and column
 * edges from its adapter position and the span count, so the painted bars line up with the
 * reserved space. Horizontal gaps use the full size; vertical gaps are split into an edge width
 * and a centre width derived from it.
 */
package android.common.view.baseview.recycleview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/*
 * 网格模式分割线
 */

public class RecyclerGridDecoration extends RecyclerView.ItemDecoration {
    /**
     * Height of the horizontal bars in pixels; both vertical widths are derived from it.
     */
    private int mSize = 1;
    private int mColor = Color.BLACK;
    private Paint mPaint;
    private boolean showTopDecoration = false;
    private boolean showBottomDecoration = false;

    /**
     * 构造函数
     *
     * @param dividerSize  分割线的宽度
     * @param dividerColor 分割线的颜色
     *
     */
    public RecyclerGridDecoration(int dividerSize, int dividerColor) {
        mSize = dividerSize;
        mColor = dividerColor;
        // The colour and width are fixed at construction; later drawing only uses this paint.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(mColor);
        mPaint.setStrokeWidth(mSize);
    }

    /**
     * 在绘制View之前被调用
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (null == mPaint) {
            return;
        }

        // left  distance boarder and parent
        int left = parent.getPaddingLeft();
        // right  distance boarder and parent
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        // top distance boarder and parent
        int top = parent.getPaddingTop();
        // bottom distance boarder and parent
        int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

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

            // Borders include the item margins, so the bars sit outside the margins, in the space
            // getItemOffsets reserves.
            int topBorder = view.getTop() - param.topMargin;
            int bottomBorder = view.getBottom() + param.bottomMargin;
            int leftBorder = view.getLeft() - param.leftMargin;
            int rightBorder = view.getRight() + param.rightMargin;

            // The top bar spans the whole padded width, so every item in the same row paints the
            // same strip.
            c.drawRect(left, topBorder - mSize, right, topBorder, mPaint);
            // Matches getItemOffsets: the left column paints only an edge-width bar on its right,
            // the right column only one on its left, and middle columns a centre-width bar on each
            // side.
            if (isLeftBorderView(parent, view)) {
                c.drawRect(rightBorder, topBorder, rightBorder + getEdgeVerticalSize(), bottomBorder, mPaint);
            } else if (isRightBorderView(parent, view)) {
                c.drawRect(leftBorder - getEdgeVerticalSize(), topBorder, leftBorder, bottomBorder, mPaint);
            } else {
                c.drawRect(rightBorder, topBorder, rightBorder + getCenterVerticalSize(), bottomBorder, mPaint);
                c.drawRect(leftBorder - getCenterVerticalSize(), topBorder, leftBorder, bottomBorder, mPaint);
            }

            // Only the last row gets a bar below it.
            if (isBottomBorderView(parent, view)) {
                c.drawRect(left, bottomBorder , right, bottomBorder + mSize, mPaint);
            }

        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (shouldSkipView(parent, view)) {
            return;
        }

        // Items seperation of first row.
        // if set top flag is true, reserve top seperation.
        if (isTopBorderView(parent, view)) {
            if(showTopDecoration) {
                outRect.top = mSize;
            } else {
                outRect.top = 0;
            }
        } else {
            // Every row after the first always gets a top gap; the first row's gap depends on
            // showTopDecoration.
            outRect.top = mSize;
        }

        // Items seperation of last row.
        // if set bottom flag is true, reserve bottom seperation.
        if (isBottomBorderView(parent, view) && showBottomDecoration) {
            // The last row gets a bottom gap only when showBottomDecoration is set.
            outRect.bottom = mSize;
        }

        // Example with size 6 and 3 columns: the left item reserves right 4, the middle item 2 on
        // each side, and the right item left 4. Both gaps are then 6 and every item loses 4 in
        // width. With 1 column every item counts as a left border and only reserves the right
        // side.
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
     * 边界分割线宽度
     */
    protected int getEdgeVerticalSize() {
        // Two thirds of mSize, rounded down, and at least 1: size 6 gives 4, size 1 gives 1.
        return mSize * 2.0f / 3 < 1 ? 1 : (int) (mSize * 2.0f / 3);
    }

    /**
     * 中间列分割线宽度
     */
    protected int getCenterVerticalSize() {
        // One third of mSize, rounded down, and at least 1: size 6 gives 2, size 2 gives 1.
        return mSize * 1.0f / 3 < 1 ? 1 : (int)(mSize * 1.0f / 3);
    }

    /**
     * 获取Adapter的列数
     */
    protected int getSpanCount(RecyclerView parent) {
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            return ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        } else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        // Any other layout manager gives 0.
        return 0;
    }

    /**
     * 判断是否是第一排的View
     */
    protected boolean isTopBorderView(RecyclerView parent, View view) {
        int position = parent.getChildLayoutPosition(view);
        // With 3 spans, positions 0, 1 and 2 form the first row.
        return position < getSpanCount(parent);
    }

    /**
     * 判断是否是第一列的View
     */
    protected boolean isLeftBorderView(RecyclerView parent, View view) {
        int position = parent.getChildLayoutPosition(view);
        // With 3 spans, positions 0, 3, 6 and so on are in the first column.
        return position % getSpanCount(parent) == 0;
    }

    /**
     * 判断是否是最后一列的View
     */
    protected boolean isRightBorderView(RecyclerView parent, View view) {
        int position = parent.getChildLayoutPosition(view);
        // With 3 spans, positions 2, 5, 8 and so on are in the last column.
        return (position + 1) % getSpanCount(parent) == 0;
    }

    /**
     * 判断是否是最后一行的View。
     */
    protected boolean isBottomBorderView(RecyclerView parent, View view) {
        int position = parent.getChildLayoutPosition(view);
        int itemCount = parent.getAdapter().getItemCount();
        int spanCount = getSpanCount(parent);
        // Example with 3 spans: 7 items leave remainder 1, so the last row starts at 6; 6 items
        // leave remainder 0, so a full row of 3 is taken and it starts at 3.
        int remainder = itemCount % spanCount;
        // a full last row holds spanCount items
        int lastItemCount = itemCount - (remainder == 0 ? spanCount : remainder);
        return position >= lastItemCount;
    }

    /**
     * 忽略部分View
     */
    protected boolean shouldSkipView(RecyclerView parent, View view) {
        // Hook for subclasses: returning true gives a view no offsets and no bars. Here every
        // child is decorated.
        return false;
    }
}
