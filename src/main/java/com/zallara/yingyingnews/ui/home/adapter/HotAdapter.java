/*
 * Supplies rows of a list view from HomeBean.HotSearchBean items by inflating item_hot only when
 * no view is handed back for reuse, and caching its three child views in a ViewHolder kept in the
 * view's tag. BaseListAdapter calls initView once per item. The item's hot name and hot type then
 * decide whether the row background is cleared or the iv_hot marker is shown or hidden, and the
 * name is written as the row's title.
 */
package com.zallara.yingyingnews.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbemex.common.base.BaseListAdapter;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.HomeBean;

import java.util.List;

public class HotAdapter extends BaseListAdapter<HomeBean.HotSearchBean> {

    /**
     * Defaults to false; only the three-argument constructor sets it.
     */
    private boolean isSearch = false;

    public HotAdapter(Context context, List<HomeBean.HotSearchBean> dataSet) {
        super(context, dataSet);
    }

    public HotAdapter(Context context, List<HomeBean.HotSearchBean> dataSet, boolean isSearch) {
        super(context, dataSet);
        this.isSearch = isSearch;
    }

    @Override
    public View initView(HomeBean.HotSearchBean name, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;

        // A null convertView means there is nothing to reuse, so the layout is inflated and the
        // holder built; otherwise the holder stored by setTag is read back, which relies on every
        // reused view having been created here.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot, null);
            viewHolder = new ViewHolder();
            viewHolder.mTextView = convertView.findViewById(R.id.tv_title);
            viewHolder.iv_hot = convertView.findViewById(R.id.iv_hot);
            viewHolder.ll_all = convertView.findViewById(R.id.ll_all);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // This name check runs first, so an item with that exact heading text never reaches the
        // hot type test; among the rest, a hot type of 1 shows iv_hot and any other value hides
        // it.
        if ("热门搜索".equals(name.getHotName())) {
            viewHolder.ll_all.setBackground(null);
        } else if (name.getHotType() == 1) {
            //热
            viewHolder.iv_hot.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_hot.setVisibility(View.GONE);
        }

        viewHolder.mTextView.setText(name.getHotName());
        return convertView;
    }

    class ViewHolder {
        TextView mTextView;
        ImageView iv_hot;
        LinearLayout ll_all;
    }
}
