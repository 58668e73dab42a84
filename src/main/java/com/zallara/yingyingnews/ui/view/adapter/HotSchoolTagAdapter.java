/*
 * Shows module entries as tags in item_hot_school_tag rows, each with its title and a background
 * chosen from the entry's select flag; no click listener is attached in this class.
 */
package com.zallara.yingyingnews.ui.view.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.ModulesBean;

import java.util.List;

public class HotSchoolTagAdapter extends BaseQuickAdapter<ModulesBean.DataModuleBean, BaseViewHolder> {
    private List<ModulesBean.DataModuleBean> data;
    private int mPos;
    private String eventLable;
    ModulesBean modulesBean;

    public HotSchoolTagAdapter(@Nullable List<ModulesBean.DataModuleBean> data, ModulesBean modulesBean, int pos, String eventLable) {
        super(R.layout.item_hot_school_tag, data);
        this.data = data;
        this.modulesBean = modulesBean;
        this.eventLable = eventLable;
        this.mPos = pos;
    }


    @Override
    protected void convert(final BaseViewHolder helper, final ModulesBean.DataModuleBean item) {
        TextView tv_tag = helper.getView(R.id.tv_tag);
        // A null title shows as the text "null" because of the empty-string concatenation.
        tv_tag.setText("" + item.getTitle());
        // Selection is read from the item on every bind and this class never changes it, so a
        // changed flag shows only after the row is rebound, for example through notifyItemChanged.
        if (item.isSelect()) {
            tv_tag.setBackgroundResource(R.drawable.res_bg_fae204_r4);
        } else {
            tv_tag.setBackgroundResource(R.drawable.res_bg_0a000000_to_ffffff_r4);
        }
    }
    public interface Operation {

    }

}
