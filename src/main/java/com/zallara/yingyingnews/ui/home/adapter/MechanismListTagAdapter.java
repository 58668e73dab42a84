/*
 * Shows each SkillListBean of a MechanismBean entry as a tag in item_mechanism_tag, setting only
 * the tv_tags text from getSkillName. setOperation stores a HomeGridAdapter.Operation callback in
 * a field, and the nested Operation interface here declares no methods.
 */
package com.zallara.yingyingnews.ui.home.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.MechanismBean;

import java.util.List;

public class MechanismListTagAdapter extends BaseQuickAdapter<MechanismBean.ListBean.SkillListBean, BaseViewHolder> {

    private List<MechanismBean.ListBean> data;
    private HomeGridAdapter.Operation addrOperation;

    public MechanismListTagAdapter(@Nullable List<MechanismBean.ListBean.SkillListBean> data) {
        super(R.layout.item_mechanism_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MechanismBean.ListBean.SkillListBean bean) {

        // The "" prefix renders a null skill name as the text "null".
        holder.setText(R.id.tv_tags, "" + bean.getSkillName());
    }

    //设置回调接口
    public void setOperation(HomeGridAdapter.Operation operation) {
        this.addrOperation = operation;
    }

    //接口对象
    public interface Operation {
    }

}
