/*
 * Lists topic categories by type name in item_topic_frist rows, marking the selected category with
 * a rounded highlight and leaving the others on plain white.
 */
package com.zallara.yingyingnews.ui.publish.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.CheckTopicBean;

import java.util.List;

public class TopicFristAdapter  extends BaseQuickAdapter<CheckTopicBean, BaseViewHolder> {

    public TopicFristAdapter(@Nullable List<CheckTopicBean> data) {
        super(R.layout.item_topic_frist, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, CheckTopicBean data) {
        TextView tv_title = helper.getView(R.id.tv_title);
        // The flag is read from each bean, so the caller moves the highlight by changing the data
        // and rebinding; both branches reset the background for recycled rows.
        if (data.isSelect()) {
            tv_title .setBackgroundResource(R.drawable.res_gray_ffd92f_shape_r24);
        } else {
            tv_title .setBackgroundResource(R.color.white);
        }
        tv_title.setText(""+data.getTopicTypeName());
    }
}
