/*
 * Lists countries or regions for picking a dial code, showing each region's name and its code.
 */
package com.zallara.yingyingnews.ui.mine.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.CheckAddrBean;
import com.zallara.yingyingnews.ui.home.adapter.HomeGridAdapter;

import java.util.List;

public class CheckAddrAdapter extends BaseQuickAdapter<CheckAddrBean.CountryBean, BaseViewHolder> {

    private List<CheckAddrBean.CountryBean> data;
    private HomeGridAdapter.Operation addrOperation;

    public CheckAddrAdapter(@Nullable List<CheckAddrBean.CountryBean> data) {
        super(R.layout.item_check_addr, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckAddrBean.CountryBean item) {
        helper.setText(R.id.tv_country, "" + item.getRegionName());
        // The code gets a leading "+", so a region code of 86 shows as "+86".
        helper.setText(R.id.tv_regionCode, "+" + item.getRegionCode());
    }

}
