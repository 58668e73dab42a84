/*
 * Lists the cities of a region in the shared item_country row, writing each region name and hiding
 * the right-hand arrow view that the province adapter shows on every row.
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

public class CheckCityAdapter extends BaseQuickAdapter<AddrBean.RegionBean.CityListBean, BaseViewHolder> {
    private List<AddrBean.RegionBean.CityListBean> data;
    private HomeGridAdapter.Operation addrOperation;

    public CheckCityAdapter(@Nullable List<AddrBean.RegionBean.CityListBean> data) {
        super(R.layout.item_country, data);
        this.data = data;
    }


    @Override
    protected void convert(BaseViewHolder helper, AddrBean.RegionBean.CityListBean data) {

        helper.setText(R.id.tv_country, data.getRegionName() + "");
        // Hidden explicitly on every bind rather than relying on the layout's default state.
        helper.getView(R.id.iv_right).setVisibility(View.GONE);
    }


}
