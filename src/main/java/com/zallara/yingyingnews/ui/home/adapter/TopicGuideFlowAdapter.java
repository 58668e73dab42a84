/*
 * Fills a FlowTagLayout with TopicGuideBean.DataModuleBean entries inflated from item_topic_flow.
 * Each entry shows a title and an optional tag label, and a tap on it opens the entry's jump URL.
 * BaseListAdapter calls initView once per entry, and the three child views are cached in a
 * ViewHolder kept in the view's tag so a reused view skips inflation and lookups.
 */
package com.zallara.yingyingnews.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbemex.base.app.RouterUtils;
import com.zalbemex.common.base.BaseListAdapter;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.TopicGuideBean;
import com.zallara.yingyingnews.util.MyTools;

import java.util.List;

public class TopicGuideFlowAdapter extends BaseListAdapter<TopicGuideBean.DataModuleBean> {

    /**
     * Defaults to false; only the three-argument constructor sets it.
     */
    private boolean isSearch = false;

    public TopicGuideFlowAdapter(Context context, List<TopicGuideBean.DataModuleBean> dataSet) {
        super(context, dataSet);
    }

    public TopicGuideFlowAdapter(Context context, List<TopicGuideBean.DataModuleBean> dataSet, boolean isSearch) {
        super(context, dataSet);
        this.isSearch = isSearch;
    }

    @Override
    public View initView(TopicGuideBean.DataModuleBean name, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;

        // Only a fresh inflation stores the holder, so the else branch assumes every reused view
        // was tagged here.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic_flow, null);
            viewHolder = new ViewHolder();
            viewHolder.mTextView = convertView.findViewById(R.id.tv_title);
            viewHolder.ll_tag = convertView.findViewById(R.id.ll_tag);
            viewHolder.tv_tag = convertView.findViewById(R.id.tv_tag);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // TextUtils.isEmpty treats null and "" alike, so either one hides the whole ll_tag
        // container; otherwise the container is shown and filled, which stops a reused view from
        // showing a stale tag.
        if (TextUtils.isEmpty(name.getTagName())) {
            viewHolder.ll_tag.setVisibility(View.GONE);
        } else {
            viewHolder.ll_tag.setVisibility(View.VISIBLE);
            viewHolder.tv_tag.setText("" + name.getTagName());
        }

        // The title is set on every call, so a reused view always shows its current entry.
        viewHolder.mTextView.setText(name.getTitle());

        // A new click subscription is made on every initView call, reused views included. A tap
        // sends getJumpUrl to RouterUtils.goAct with the inherited context and an empty third
        // argument.
        MyTools.click(viewHolder.mTextView).subscribe(o -> {
            //点击
            RouterUtils.goAct(context, name.getJumpUrl(), "");
        });

        return convertView;
    }

    class ViewHolder {
        TextView mTextView, tv_tag;
        LinearLayout ll_tag;
    }
}
