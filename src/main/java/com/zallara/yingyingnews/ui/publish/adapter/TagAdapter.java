/*
 * Builds tag chips for a list-style adapter from TagBean tags and reuses row views through a
 * ViewHolder kept in each view's tag. Each chip shows the tag name, and its background follows the
 * bean's selected flag, so callers toggle selection in the data and then refresh.
 */
package com.zallara.yingyingnews.ui.publish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalbemex.common.base.BaseListAdapter;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.TagBean;

import java.util.List;

public class TagAdapter extends BaseListAdapter<TagBean.TagsBean> {

    public TagAdapter(Context mContext, List<TagBean.TagsBean> datas) {
        super(mContext, datas);
    }

    @Override
    public View initView(TagBean.TagsBean info, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A row is inflated only when there is no view to reuse, and its holder is stored as the
        // tag so later calls skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_flow, null);
            holder = new ViewHolder();
            holder.mTextView = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both cases set the background because a reused view may still carry the previous tag's
        // look.
        if (info.isSelect()) {
            holder.mTextView.setBackgroundResource(R.drawable.res_gray_fea622_r12);
        } else {
            holder.mTextView.setBackgroundResource(R.drawable.res_gray_d5d5d5_r12);
        }


        holder.mTextView.setText("" + info.getTagName());
        return convertView;
    }

    class ViewHolder {
        TextView mTextView;
    }

}
