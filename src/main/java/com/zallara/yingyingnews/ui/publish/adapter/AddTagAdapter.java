/*
 * Binds each tag in the list to an item_tag row by writing its tag name into the title view; the
 * list given to the constructor is what BaseQuickAdapter renders, one row per entry.
 */
package com.zallara.yingyingnews.ui.publish.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.TagBean;
import com.zallara.yingyingnews.ui.home.adapter.HomeGridAdapter;

import java.util.List;

public class AddTagAdapter extends BaseQuickAdapter<TagBean.TagsBean, BaseViewHolder> {
    private List<TagBean.TagsBean> data;
    private HomeGridAdapter.Operation addrOperation;
    private String name;

    public AddTagAdapter(@Nullable List<TagBean.TagsBean> data) {
        super(R.layout.item_tag, data);
        this.data = data;
    }


    @Override
    protected void convert(BaseViewHolder helper, TagBean.TagsBean data) {
        TextView textView = helper.getView(R.id.tv_title);
        // Concatenating with an empty string turns the value into text, so a null tag name shows
        // as the word null.
        textView.setText(data.getTagName() + "");
    }


    public void setName(String name) {
        this.name = name;
    }

}
