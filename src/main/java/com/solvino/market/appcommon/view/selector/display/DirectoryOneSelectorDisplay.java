/*
 * A one-level selector panel that shows the list of a SelectorDO as rows of SelectorOneItemView in
 * a vertical RecyclerView. A tap on a row comes back through the adapter's listener, marks only
 * the items with that row's code as selected, refreshes the list, and then passes the event to the
 * listener set through the base class. showSecondDirectory does nothing at this level.
 */
package com.solvino.market.appcommon.view.selector.display;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmevio.entry.data.Entry;
import com.lanmevio.entry.widget.SelectionListener;
import com.lanmevio.ui.adapter.RecyclerEntryAdapter;
import com.solvino.market.appcommon.R;
import com.solvino.market.appcommon.model.SelectorDO;
import com.solvino.market.appcommon.model.SelectorItemDO;

import java.util.ArrayList;

public class DirectoryOneSelectorDisplay extends BaseSelectorDisplay {

    private ArrayList<SelectorItemDO> mList;

    private RecyclerEntryAdapter mAdapter;

    public DirectoryOneSelectorDisplay(Context context) {
        super(context);
    }

    public DirectoryOneSelectorDisplay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DirectoryOneSelectorDisplay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        View view = inflate(getContext(), R.layout.ls_view_directory_one_display, this);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_list);
        // This list is given to the adapter when it is built, and updateUI changes selection flags
        // on the items it holds.
        mList = new ArrayList<>();
        // The adapter builds one SelectorOneItemView per row.
        mAdapter = new RecyclerEntryAdapter<SelectorItemDO>(mList, SelectorOneItemView.class);
        mAdapter.setSelectionListener(new SelectionListener<Entry>() {
            @Override
            public void onSelectionChanged(Entry item, boolean fromUser, Intent intent) {
                // Items of any other type are dropped and not forwarded.
                if(item instanceof SelectorItemDO){
                    // Flags are updated before the event is forwarded, so the outer listener
                    // already sees the new selection state.
                    updateUI((SelectorItemDO) item);
                    if (mListener != null) {
                        mListener.onSelectionChanged(item, fromUser, intent);
                    }
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Selection is single by code. With codes A, B and C and a tap on B, only B ends up selected;
     * items that share a code are all selected together. Each item's code must be non-null because
     * equals is called on it.
     */
    private void updateUI(SelectorItemDO item) {
        for (SelectorItemDO itemDO : mList){
            if(itemDO.code.equals(item.code)){
                itemDO.isSelected = true;
            }else{
                itemDO.isSelected = false;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void populate(Entry entry) {
        if (entry instanceof SelectorDO) {
            showMainDirectory(((SelectorDO) entry).list);
        }
    }

    @Override
    public void showMainDirectory(ArrayList<SelectorItemDO> list) {
        // A null or empty list keeps the rows already shown.
        if (list != null && list.size() > 0) {
            // Clearing before adding replaces the rows instead of appending to them.
            mAdapter.clear();
            mAdapter.addAllNotify(list);
        }
    }

    @Override
    public void showSecondDirectory(ArrayList<SelectorItemDO> list) {

    }
}
