/*
 * RecyclerView decoration that reserves lineSize pixels after each item except the last, through
 * getItemOffsets. It paints that gap in onDraw, which runs before the items are drawn. Both
 * methods use the same rule for which items get a line, so the painted rectangle lands in the
 * reserved space. The orientation decides whether the gap goes to the right of items or below
 * them.
 */
package com.lanmevio.ui.adapter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Line of lineSize pixels between the rows of a list, none after the last row. orientation is
 * LinearLayoutManager.VERTICAL (lines below rows) or HORIZONTAL (lines right of items); a color of
 * 0 leaves the gap transparent.
 */
public class BaseLineDecoration extends RecyclerView.ItemDecoration {

    private int lineSize;
    private int orientation;
    private Paint paint;

    public BaseLineDecoration(int lineSize, int lineColor, int orientation) {
        this.lineSize = lineSize;
        this.orientation = orientation;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(lineColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views with no adapter position and the last item get no gap; with 5 items, positions 0
        // to 3 each get one.
        if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            // Any orientation value other than HORIZONTAL is treated as vertical.
            outRect.set(0, 0, lineSize, 0);
        } else {
            outRect.set(0, 0, 0, lineSize);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A color of exactly 0, or a non-positive size, draws nothing, but the offsets from
        // getItemOffsets are still applied.
        if (paint.getColor() == 0 || lineSize <= 0) {
            return;
        }
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                // The line starts just past the item's right margin, where the gap was reserved,
                // and spans the parent's height inside its padding.
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + lineSize,
                        parent.getHeight() - parent.getPaddingBottom(), paint);
            } else {
                // The line starts just below the item's bottom margin and spans the parent's width
                // inside its padding.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top,
                        parent.getWidth() - parent.getPaddingRight(), top + lineSize, paint);
            }
        }
    }
}
