/*
 * Plugs this recycler view's layout rules into the shared grid-spacing decoration. Load-more rows
 * and full-width grid items are skipped. Top, left and right borders are decided from the second
 * element of mBaseRecyclerView.getItemPosition against the span count, rather than from the raw
 * adapter position.
 */
package com.obrorio.yylc.monykit.ui.views.recyclerview;

import android.common.view.baseview.recycleview.RecyclerGridDecoration;
import android.common.view.baseview.recycleview.adapter.ILoadMoreViewHolder;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MKRecyclerGridSpaceDecoration extends RecyclerGridDecoration {

    private MKBaseRecyclerView mBaseRecyclerView;

    public MKRecyclerGridSpaceDecoration(MKBaseRecyclerView baseRecyclerView, int size, int color) {
        super(size, color);
        mBaseRecyclerView = baseRecyclerView;
    }


    @Override
    protected boolean shouldSkipView(RecyclerView parent, View view) {
        // A GridLayoutManager item whose span size equals the span count, such as a row-wide
        // header, is excluded, and so are load-more rows.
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

    @Override
    protected boolean isTopBorderView(RecyclerView parent, View view) {
        int[] position = mBaseRecyclerView.getItemPosition(parent.getChildAdapterPosition(view));
        return position[1] < getSpanCount(parent);
    }

    @Override
    protected boolean isRightBorderView(RecyclerView parent, View view) {
        int[] position = mBaseRecyclerView.getItemPosition(parent.getChildAdapterPosition(view));
        // Last column: with a span count of 3, second elements 2, 5 and 8 give (n + 1) % 3 == 0.
        return (position[1] + 1) % getSpanCount(parent) == 0;
    }

    @Override
    protected boolean isLeftBorderView(RecyclerView parent, View view) {
        int[] position = mBaseRecyclerView.getItemPosition(parent.getChildAdapterPosition(view));
        return position[1] % getSpanCount(parent) == 0;
    }
}
