/*
 * Limits the shared list divider to ordinary data rows. shouldSkipView excludes adapter header and
 * footer positions, load-more rows, and rows whose data item is a section header or footer
 * recorded in mBaseRecyclerView.mListSectionDatas.
 */
package com.obrorio.yylc.monykit.ui.views.recyclerview;

import android.common.view.baseview.recycleview.RecyclerListDecoration;
import android.common.view.baseview.recycleview.adapter.ILoadMoreViewHolder;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obrorio.yylc.monykit.ui.views.recyclerview.data.SectionItemInfo;

public class MKRecyclerListDecoration extends RecyclerListDecoration {

    private MKBaseRecyclerView mBaseRecyclerView;

    public MKRecyclerListDecoration(MKBaseRecyclerView baseRecyclerView, int size, int color) {
        super(size, color);
        mBaseRecyclerView = baseRecyclerView;
    }

    @Override
    protected boolean shouldSkipView(RecyclerView parent, View view) {
        int itemPosition = parent.getChildLayoutPosition(view);
        // The header and footer checks short-circuit, so getDataPosition is only reached for
        // positions that are neither.
        return mBaseRecyclerView.mAdapter.isHeaderPosition(itemPosition) ||
                mBaseRecyclerView.mAdapter.isFooterPosition(itemPosition) ||
                isLoadMoreView(parent, view) ||
                isHideDecoration(mBaseRecyclerView.mAdapter.getDataPosition(itemPosition));
    }

    /**
     * Matches by object identity (==), so an item is hidden only if it is the very instance stored
     * as a section header or footer; equal but separate objects keep their divider. With no
     * section list or no adapter, every row keeps its divider. Each call scans all sections.
     */
    protected boolean isHideDecoration(int dataPosition) {
        if (mBaseRecyclerView.mListSectionDatas == null || mBaseRecyclerView.mAdapter == null) {
            return false;
        }
        for (int i = 0; i < mBaseRecyclerView.mListSectionDatas.size(); i++) {
            SectionItemInfo sectionItemInfo = mBaseRecyclerView.mListSectionDatas.get(i);
            if (sectionItemInfo.header == mBaseRecyclerView.mAdapter.getItem(dataPosition) ||
                    sectionItemInfo.footer == mBaseRecyclerView.mAdapter.getItem(dataPosition)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean isLoadMoreView(RecyclerView parent, View view) {
        RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
        if (viewHolder instanceof ILoadMoreViewHolder) {
            return true;
        }
        return false;
    }

}
