/*
 * Grid form of the section list adapter in which group rows stretch across the whole grid. Under a
 * GridLayoutManager, getItemSpanSize gives them the full span count; under a
 * StaggeredGridLayoutManager, onBindItemView marks them full-span. Item style and binding are
 * passed as null.
 */
package com.obrorio.yylc.monykit.ui.views.recyclerview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.obrorio.yylc.monykit.ui.manager.MKPageContext;
import com.google.gson.JsonElement;

public class MKSectionGridAdapter extends MKSectionListAdapter {

    public MKSectionGridAdapter(RecyclerView recyclerView, @NonNull JsonElement datas, @NonNull JsonElement groups, @NonNull MKPageContext pageContext) {
        super(recyclerView, datas, groups, null, null, pageContext);
    }

    @Override
    protected int getItemSpanSize(int position) {
        if (isGroupItem(position)) {
            // With a span count of 2, a group row takes 2 spans and every other item takes 1, so
            // group rows sit alone on their line.
            return ((GridLayoutManager) mRecyclerView.getLayoutManager()).getSpanCount();
        }
        return 1;
    }

    @Override
    public void onBindItemView(RecyclerView.ViewHolder holder, int position) {
        if (isGroupItem(position) && mRecyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager.LayoutParams layoutParams =
                    new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT,
                            StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
            layoutParams.setFullSpan(true);
            // Set before super binds the item; the new params are match-parent wide and
            // wrap-content high and replace whatever the view had.
            holder.itemView.setLayoutParams(layoutParams);
        }
        super.onBindItemView(holder, position);
    }
}
