/*
 * Lists bbs topics in item_country rows, showing only the topic name and hiding the right-side
 * image on every row. The adapter also keeps its own reference to the list passed in.
 */
package com.zallara.yingyingnews.ui.publish.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.CheckTopicBean;
import com.zallara.yingyingnews.ui.home.adapter.HomeGridAdapter;

import java.util.List;

public class PusblishCountryAdapter  extends BaseQuickAdapter<CheckTopicBean.BbsTopicListBean, BaseViewHolder> {

    private HomeGridAdapter.Operation addrOperation;
    private List<CheckTopicBean.BbsTopicListBean> data;

    public PusblishCountryAdapter(@Nullable List<CheckTopicBean.BbsTopicListBean> data) {
        super(R.layout.item_country, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckTopicBean.BbsTopicListBean data) {
        // Concatenating with an empty string makes a null topic name show as the text "null"
        // instead of throwing.
        helper.setText(R.id.tv_country, ""+data.getTopicName());
        // This is reset on every bind, so a recycled row never shows the image and it takes no
        // space.
        helper.getView(R.id.iv_right).setVisibility(View.GONE);
    }

}
