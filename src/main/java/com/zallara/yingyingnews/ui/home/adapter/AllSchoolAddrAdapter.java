/*
 * Lists school address entries as item_screen_school_addr rows, showing each entry's getNameCn
 * value in tv_addr. The constructor keeps the same list it passes to the base adapter.
 */
package com.zallara.yingyingnews.ui.home.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.SchoolAddrBean;

import java.util.List;

public class AllSchoolAddrAdapter extends BaseQuickAdapter<SchoolAddrBean, BaseViewHolder> {

    private List<SchoolAddrBean> data;
    private HomeGridAdapter.Operation addrOperation;

    public interface Operation {

    }

    public void setOperation(HomeGridAdapter.Operation addrOperation) {
        this.addrOperation = addrOperation;
    }

    public AllSchoolAddrAdapter(@Nullable List<SchoolAddrBean> data) {
        super(R.layout.item_screen_school_addr, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolAddrBean item) {
        // String concatenation makes a null name show as the text "null".
        helper.setText(R.id.tv_addr, item.getNameCn() + "");
    }

}
