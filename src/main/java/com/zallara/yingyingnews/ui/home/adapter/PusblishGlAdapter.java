/*
 * Lists PushLogBean entries in item_pusblish_gl rows, writing getRelateName into tv_name and
 * showing the v_line divider. setOperation stores a HomeGridAdapter.Operation callback in a field.
 */
package com.zallara.yingyingnews.ui.home.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.PushLogBean;

import java.util.List;

public class PusblishGlAdapter extends BaseQuickAdapter<PushLogBean, BaseViewHolder> {

    private List<PushLogBean> data;
    private HomeGridAdapter.Operation addrOperation;

    public PusblishGlAdapter(@Nullable List<PushLogBean> data) {
        super(R.layout.item_pusblish_gl, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, PushLogBean bean) {
        // A null relate name shows as the text "null" because of the "" prefix.
        holder.setText(R.id.tv_name, "" + bean.getRelateName());
        // Visibility is set on every bind rather than left to the layout's default.
        holder.getView(R.id.v_line).setVisibility(View.VISIBLE);
    }

    //设置回调接口
    public void setOperation(HomeGridAdapter.Operation operation) {
        this.addrOperation = operation;
    }

    //接口对象
    public interface Operation {
    }

}
