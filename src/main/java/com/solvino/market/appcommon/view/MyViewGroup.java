/*
 * Flow layout that places children left to right and starts a new row when the next child would
 * pass the available width. onMeasure and onLayout walk the children in the same order with the
 * same VIEW_MARGIN gap. The first computes a total height, and the second places each child by
 * tracking the right and bottom edges of the last one.
 */
package com.solvino.market.appcommon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.solvino.market.appcommon.utils.DeviceUtils;

public class MyViewGroup extends ViewGroup {
    private static final int VIEW_MARGIN = DeviceUtils.dp2px(8);
    private int MAX_WIDTH;

    public MyViewGroup(Context context) {
        super(context);
    }

    public MyViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size this sets is overwritten by setMeasuredDimension at the end.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int lineWidth = getPaddingLeft();
        int lineHeight = getPaddingTop();

        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lenth = getChildCount();

        for (int i = 0; i < lenth; i++) {
            View child = getChildAt(i);
            //child measure
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            // Example with no padding, width 300, VIEW_MARGIN 8 and children 100 by 30: lineWidth
            // goes 108, 216, then 324, which wraps the third child, so lineWidth resets to 108 and
            // lineHeight becomes 38 + 38.
            lineWidth += child.getMeasuredWidth() + VIEW_MARGIN;

            int childHeight = child.getMeasuredHeight();
            if (i == 0) {
                lineHeight += childHeight + VIEW_MARGIN;
            }
            if (lineWidth >= width) {
                lineWidth = getPaddingLeft() + child.getMeasuredWidth() + VIEW_MARGIN;
                lineHeight += childHeight + VIEW_MARGIN;
            }
        }
        lineHeight += getPaddingBottom() + VIEW_MARGIN;

        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(lineHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();

        int x = getPaddingLeft();
        int y = getPaddingTop();
        for (int i = 0; i < count; i++) {

            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // x and y track the right and bottom edge of the current child, which is why layout
            // subtracts the child size to get left and top.
            x = x + childWidth + VIEW_MARGIN;
            if (i == 0) {
                y = y + childHeight + VIEW_MARGIN;
            }
            // r - l is this view's own width, so a child whose right edge plus the right padding
            // passes it moves to a new row.
            if (x + getPaddingRight() > r - l) {
                x = getPaddingLeft() + childWidth + VIEW_MARGIN;
                y = y + childHeight + VIEW_MARGIN;
            }
            child.layout(x - childWidth, y - childHeight, x, y);
        }
    }
}
