/*
 * Sets each grid cell's margins from its adapter position and the GridLayoutManager's span count,
 * or one column under any other layout manager.
 */
package com.zallara.yingyingnews.util;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of a grid (the album's video grid): 5dp between columns and below every row, and 10dp
 * at the outer left and right edges.
 */
public class GridMarginDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int edge;

    public GridMarginDecoration(Context context) {
        space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics());
        // The outer edge margin is twice the gap unit, so 10dp.
        edge = space * 2;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Assumes every item takes one span. At density 3, space is 15 px: with two columns,
        // position 3 is column 1, so it gets 7 px on the left and 30 px on the right, and only
        // positions 0 and 1 get 15 px on top.
        int column = position % spanCount;
        outRect.left = column == 0 ? edge : space / 2;
        outRect.right = column == spanCount - 1 ? edge : space / 2;
        outRect.top = position < spanCount ? space : 0;
        outRect.bottom = space;
    }
}
