/*
 * Lists banks to choose from, reusing the country-picker row layout.
 */
package com.zallara.yingyingnews.ui.mine.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.CheckBankBean;
import com.zallara.yingyingnews.ui.home.adapter.HomeGridAdapter;

import java.util.List;

public class CheckBankAdapter extends BaseQuickAdapter<CheckBankBean.ListBean, BaseViewHolder> {

    private List<CheckBankBean.ListBean> data;
    private HomeGridAdapter.Operation addrOperation;

    public CheckBankAdapter(@Nullable List<CheckBankBean.ListBean> data) {
        super(R.layout.item_check_addr, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckBankBean.ListBean item) {
        // Only the bank name is filled in; tv_regionCode in the shared layout is left as the
        // layout sets it.
        helper.setText(R.id.tv_country, "" + item.getBankName());
    }

}
