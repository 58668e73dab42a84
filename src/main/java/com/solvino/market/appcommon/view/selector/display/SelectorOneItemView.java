/*
 * One selector row that shows an item's name and a selected icon, and reports the bound item to
 * its listener when the row is tapped. DirectoryOneSelectorDisplay's adapter creates these rows
 * and calls populate with each SelectorItemDO. The click always passes fromUser as true and a null
 * intent.
 */
package com.solvino.market.appcommon.view.selector.display;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lanmevio.entry.data.Entry;
import com.lanmevio.entry.widget.Populatable;
import com.lanmevio.entry.widget.Selectable;
import com.lanmevio.entry.widget.SelectionListener;
import com.lanmevio.util.UIUtils;
import com.solvino.market.appcommon.R;
import com.solvino.market.appcommon.model.SelectorItemDO;

public class SelectorOneItemView extends RelativeLayout implements Populatable<SelectorItemDO>, Selectable<Entry> {

    private TextView mTitleTv;
    private ImageView mIconIv;

    private SelectionListener mListener;

    private SelectorItemDO mData;

    public SelectorOneItemView(Context context) {
        super(context);
        init();
    }

    public SelectorOneItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SelectorOneItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.ls_view_selector_item, this);
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mIconIv = (ImageView) findViewById(R.id.iv_select);
        // The whole row is the tap target, not only the icon.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // mData is null if populate has not yet been called with an item.
                    mListener.onSelectionChanged(mData, true, null);
                }
            }
        });
    }

    @Override
    public void populate(SelectorItemDO data) {
        // A null item keeps whatever was bound before.
        if (data == null) {
            return;
        }
        setData(data);
    }

    private void setData(SelectorItemDO data) {
        mData = data;
        UIUtils.setText(mTitleTv, data.name);
        if (data.isSelected) {
            mIconIv.setImageResource(R.drawable.ls_icon_selected);
        } else {
            // Resource id 0 clears the icon. Both branches are needed because populate can run
            // again on the same view with a different item.
            mIconIv.setImageResource(0);
        }
    }

    @Override
    public void setSelectionListener(SelectionListener<Entry> listener) {
        mListener = listener;
    }
}
