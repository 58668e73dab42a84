/*
 * Lists the bbs topics of one category by name in item_topic_two rows, with no selection state or
 * click handling of its own.
 */
package com.zallara.yingyingnews.ui.publish.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.CheckTopicBean;

import java.util.List;

public class TopicTwoAdapter extends BaseQuickAdapter<CheckTopicBean.BbsTopicListBean, BaseViewHolder> {

    public TopicTwoAdapter(@Nullable List<CheckTopicBean.BbsTopicListBean> data) {
        super(R.layout.item_topic_two, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, CheckTopicBean.BbsTopicListBean data) {
        TextView tv_title = helper.getView(R.id.tv_title);
        // A null topic name becomes the text "null" through string concatenation instead of
        // throwing.
        tv_title.setText(""+data.getTopicName());
    }
}
