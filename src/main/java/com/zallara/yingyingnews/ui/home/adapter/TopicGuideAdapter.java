/*
 * Lists TopicGuideBean sections in item_topic_guide rows, each showing its title above a
 * FlowTagLayout of the section's modules. The tags come from a TopicGuideFlowAdapter built anew on
 * each bind, so the nested flow always reflects the getDataModule list of the bound bean.
 */
package com.zallara.yingyingnews.ui.home.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbemex.common.utils.FlowTagLayout;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.TopicGuideBean;

import java.util.List;

public class TopicGuideAdapter extends BaseQuickAdapter<TopicGuideBean, BaseViewHolder> {

    private List<TopicGuideBean> data;
    private HomeGridAdapter.Operation addrOperation;

    int width;

    public TopicGuideAdapter(@Nullable List<TopicGuideBean> data) {
        super(R.layout.item_topic_guide, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TopicGuideBean bean) {
        holder.setText(R.id.tv_name, "" + bean.getTitle());

        FlowTagLayout tagLayout = holder.getView(R.id.hot_tag_layout);

        // A fresh adapter on each bind replaces whatever a recycled row showed before, and
        // notifyDataSetChanged asks the layout to redraw with the new items.
        TopicGuideFlowAdapter searchHisFlowAdapter = new TopicGuideFlowAdapter(mContext, bean.getDataModule());
        tagLayout.setAdapter(searchHisFlowAdapter);
        searchHisFlowAdapter.notifyDataSetChanged();
    }

    //设置回调接口
    public void setOperation(HomeGridAdapter.Operation operation) {
        this.addrOperation = operation;
    }

    //接口对象
    public interface Operation {
    }

}
