/*
 * Builds flow-layout chips for ScreenMoneyBean items from item_search_flow, caching tv_name in a
 * ViewHolder stored as the view's tag. BaseListAdapter calls initView once per item, and each chip
 * shows getTitle and switches between two rounded backgrounds by the item's isSelect flag.
 */
package com.zallara.yingyingnews.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalbemex.common.base.BaseListAdapter;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.ScreenMoneyBean;

import java.util.List;

public class SchoolScreenFlowAdapter extends BaseListAdapter<ScreenMoneyBean> {

    public SchoolScreenFlowAdapter(Context context, List<ScreenMoneyBean> dataSet) {
        super(context, dataSet);
    }


    @Override
    public View initView(ScreenMoneyBean bean, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;

        // The layout is inflated and tagged only when there is no view to reuse; a reused view is
        // expected to carry the ViewHolder set in this branch.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_flow, null);
            viewHolder = new ViewHolder();
            viewHolder.mTextView = convertView.findViewById(R.id.tv_name);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Both branches assign a background, so a recycled chip never keeps the previous item's
        // selection look.
        if (bean.isSelect()) {
            viewHolder.mTextView.setBackgroundResource(R.drawable.res_bg_3dfae204_r16);
        } else {
            viewHolder.mTextView.setBackgroundResource(R.drawable.res_bg_0a000000_r16);
        }

        // "" plus the title makes a null title show as "null".
        viewHolder.mTextView.setText("" + bean.getTitle());
        return convertView;
    }

    class ViewHolder {
        TextView mTextView;
    }
}
