/*
 * Gives each cell of a grid RecyclerView its margins from its adapter position, using the
 * GridLayoutManager's span count, or one column under any other layout manager.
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
 * Spacing of the destination grid: 15dp at the outer edges, 10dp between columns and rows.
 */
public class DestinationGridMarginDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int edge;

    public DestinationGridMarginDecoration(Context context) {
        space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        edge = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views being removed or not yet bound have no adapter position and get no offsets from
        // this decoration.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        // Assumes every item takes one span; with 3 columns, position 5 is column 2, the
        // right-hand one, so it gets the 15dp edge on the right and 5dp on the left.
        int column = position % spanCount;
        outRect.left = column == 0 ? edge : space / 2;
        outRect.right = column == spanCount - 1 ? edge : space / 2;
        outRect.top = position < spanCount ? space : 0;
        outRect.bottom = space;
    }
}
