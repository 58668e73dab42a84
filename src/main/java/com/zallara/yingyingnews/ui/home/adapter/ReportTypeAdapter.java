/*
 * Lists ReportTypeBean entries in item_report_list rows, showing each entry's getRemark text in
 * tv_title. The constructor also keeps the list in a field, and setOperation stores a
 * HomeGridAdapter.Operation callback.
 */
package com.zallara.yingyingnews.ui.home.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.ReportTypeBean;

import java.util.List;

public class ReportTypeAdapter extends BaseQuickAdapter<ReportTypeBean, BaseViewHolder> {

    private List<ReportTypeBean> data;
    private HomeGridAdapter.Operation addrOperation;

    public ReportTypeAdapter(@Nullable List<ReportTypeBean> data) {
        super(R.layout.item_report_list, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, ReportTypeBean bean) {
        // The "" prefix makes a null remark show as "null".
        holder.setText(R.id.tv_title, "" + bean.getRemark());
    }

    //设置回调接口
    public void setOperation(HomeGridAdapter.Operation operation) {
        this.addrOperation = operation;
    }

    //接口对象
    public interface Operation {
    }

}
