/*
 * Shows bbs topic names, one per item_search_topic_flow row, with no click handling or selection
 * state of its own.
 */
package com.zallara.yingyingnews.ui.publish.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.CheckTopicBean;

import java.util.List;

public class SearchTopicFlowAdapter extends BaseQuickAdapter<CheckTopicBean.BbsTopicListBean, BaseViewHolder> {

    public SearchTopicFlowAdapter(@Nullable List<CheckTopicBean.BbsTopicListBean> data) {
        super(R.layout.item_search_topic_flow, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, CheckTopicBean.BbsTopicListBean data) {
        // A null topic name shows as the text "null" because of the string concatenation.
        helper.setText(R.id.tv_name, "" + data.getTopicName());
    }
}
