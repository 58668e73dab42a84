package com.zallara.yingyingnews.util;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Spacing of a two-column staggered grid: 5dp between the columns and below every card, 10dp at
 * the outer edges. The column comes from the card's span index, since staggered cards do not
 * alternate columns by position. Full-span items get no spacing.
 */
public class StaggMarginDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int edge;

    public StaggMarginDecoration(Context context) {
        space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics());
        edge = space * 2;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!(view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)) {
            return;
        }
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        if (params.isFullSpan()) {
            return;
        }
        if (params.getSpanIndex() % 2 == 0) {
            outRect.left = edge;
            outRect.right = space / 2;
        } else {
            outRect.left = space / 2;
            outRect.right = edge;
        }
        outRect.bottom = space;
    }
}
