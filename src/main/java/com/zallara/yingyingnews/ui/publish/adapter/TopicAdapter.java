/*
 * Shows bbs topic names as chips in item_search_topic_flow rows and reuses views through a
 * ViewHolder stored in each row's tag. The layout's delete icon is hidden on every row, so these
 * chips offer no removal control.
 */
package com.zallara.yingyingnews.ui.publish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbemex.common.base.BaseListAdapter;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.CheckTopicBean;

import java.util.List;

public class TopicAdapter extends BaseListAdapter<CheckTopicBean.BbsTopicListBean> {

    public TopicAdapter(Context mContext, List<CheckTopicBean.BbsTopicListBean> datas) {
        super(mContext, datas);
    }

    @Override
    public View initView(CheckTopicBean.BbsTopicListBean info, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Inflation and both view lookups happen only for new rows, while reused rows get their
        // holder back from getTag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_topic_flow, null);
            holder = new ViewHolder();
            holder.mTextView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.iv_x = (ImageView) convertView.findViewById(R.id.iv_x);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.mTextView.setText("" + info.getTopicName());

        // This is set to GONE on every bind, not only at inflation, so the icon takes no space in
        // any row, reused or new.
        holder.iv_x.setVisibility(View.GONE);

        return convertView;
    }

    class ViewHolder {
        TextView mTextView;
        ImageView iv_x;
    }

}
