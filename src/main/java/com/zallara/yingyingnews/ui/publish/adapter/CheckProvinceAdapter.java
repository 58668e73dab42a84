/*
 * Lists provinces in the shared item_country row, writing each region name and always showing the
 * right arrow, in contrast to the city list, which hides it.
 */
package com.zallara.yingyingnews.ui.publish.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.AddrBean;
import com.zallara.yingyingnews.ui.home.adapter.HomeGridAdapter;

import java.util.List;

public class CheckProvinceAdapter extends BaseQuickAdapter<AddrBean.RegionBean, BaseViewHolder> {
    private List<AddrBean.RegionBean> data;
    private HomeGridAdapter.Operation addrOperation;

    public CheckProvinceAdapter(@Nullable List<AddrBean.RegionBean> data) {
        super(R.layout.item_country, data);
        this.data = data;
    }


    @Override
    protected void convert(BaseViewHolder helper, AddrBean.RegionBean data) {

        helper.setText(R.id.tv_country, data.getRegionName() + "");
        // Visibility is set on every bind so the arrow does not depend on the layout's default.
        helper.getView(R.id.iv_right).setVisibility(View.VISIBLE);
    }


}
