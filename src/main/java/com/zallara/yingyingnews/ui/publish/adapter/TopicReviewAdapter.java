/*
 * Builds topic chips for a review list and reuses views through a ViewHolder stored in each row's
 * tag. Items named 话题 (topic) or 标题 (title) are drawn as grey prompts with a "+" sign and #333333
 * text. Every other item is drawn with the selected-style background, a "#" sign and #FEA622 text.
 */
package com.zallara.yingyingnews.ui.publish.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbemex.common.base.BaseListAdapter;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.CheckTopicBean;

import java.util.List;

public class TopicReviewAdapter extends BaseListAdapter<CheckTopicBean.BbsTopicListBean> {

    public TopicReviewAdapter(Context mContext, List<CheckTopicBean.BbsTopicListBean> datas) {
        super(mContext, datas);
    }

    @Override
    public View initView(CheckTopicBean.BbsTopicListBean info, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_check_topic_review_flow, null);
            holder = new ViewHolder();
            holder.ll_tag = (LinearLayout) convertView.findViewById(R.id.ll_tag);
            holder.mTextView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_tag = (TextView) convertView.findViewById(R.id.tv_tag);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The match is exact and called on the literal, so a null name safely takes the else
        // branch. For example, "话题" gets the grey background and "+", while a name like "Food"
        // gets "#" and the #FEA622 color.
        if ("话题".equals(info.getTopicName())||"标题".equals(info.getTopicName())) {
            holder.ll_tag.setBackgroundResource(R.drawable.res_gray_d5d5d5_r12);
            holder.tv_tag.setText("+");
            holder.mTextView.setTextColor(Color.parseColor("#333333"));
        } else {
            holder.ll_tag.setBackgroundResource(R.drawable.res_gray_fea622_r12);
            holder.tv_tag.setText("#");
            holder.mTextView.setTextColor(Color.parseColor("#FEA622"));
        }

        // The name is set after styling, and a null name shows as the text "null".
        holder.mTextView.setText("" + info.getTopicName());
        return convertView;
    }

    class ViewHolder {
        TextView mTextView;
        LinearLayout ll_tag;
        TextView tv_tag;
    }

}
