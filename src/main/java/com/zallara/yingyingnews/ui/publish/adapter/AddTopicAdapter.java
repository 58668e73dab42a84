/*
 * Renders topic search results: each row shows the topic name, highlights the first match of the
 * current search term set through setName, and shows the right-hand block only for topics whose
 * isExist value is "no". The term is read at bind time, so a new term reaches visible rows only
 * after the adapter is refreshed.
 */
package com.zallara.yingyingnews.ui.publish.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaychang.st.SimpleText;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.AddTopicBean;
import com.zallara.yingyingnews.ui.home.adapter.HomeGridAdapter;

import java.util.List;

public class AddTopicAdapter extends BaseQuickAdapter<AddTopicBean.ListBean, BaseViewHolder> {
    private List<AddTopicBean.ListBean> data;
    private HomeGridAdapter.Operation addrOperation;
    private String name;

    public AddTopicAdapter(@Nullable List<AddTopicBean.ListBean> data) {
        super(R.layout.item_add_topic, data);
        this.data = data;
    }


    @Override
    protected void convert(BaseViewHolder helper, AddTopicBean.ListBean data) {
        // Comparing from the literal side means a null isExist falls to the else branch and hides
        // the block.
        if ("no".equals(data.getIsExist())) {
            helper.getView(R.id.ll_right).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ll_right).setVisibility(View.GONE);
        }
        TextView textView = helper.getView(R.id.tv_title);
        SimpleText text = SimpleText.from(data.getTopicName());
        // Any exception from the highlight step is swallowed and the name is still shown, just
        // without colour.
        try {
            if (!TextUtils.isEmpty(name)) {
                text.first(name).textColor(R.color.res_ccfbd913);
            }
        } catch (Exception e) {

        }
        textView.setText(text);
    }


    public void setName(String name) {
        this.name = name;
    }

}
