/*
 * Turns a list of plain strings into flow-layout chips from item_search_flow. The cached tv_name
 * of a recycled view is reused when BaseListAdapter hands one back, and each string is written as
 * the chip text.
 */
package com.zallara.yingyingnews.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalbemex.common.base.BaseListAdapter;
import com.zallara.yingyingnews.R;

import java.util.List;

public class SearchHisFlowAdapter extends BaseListAdapter<String> {

    public SearchHisFlowAdapter(Context context, List<String> dataSet) {
        super(context, dataSet);
    }

    @Override
    public View initView(String name, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;

        // The ViewHolder is put in the tag only on first inflation, so the else branch relies on
        // every reused view having been created here.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_flow, null);
            viewHolder = new ViewHolder();
            viewHolder.mTextView = convertView.findViewById(R.id.tv_name);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // There is no selection state, so setting the text is the only work done per item.
        viewHolder.mTextView.setText(name);
        return convertView;
    }

    class ViewHolder {
        TextView mTextView;
    }
}
