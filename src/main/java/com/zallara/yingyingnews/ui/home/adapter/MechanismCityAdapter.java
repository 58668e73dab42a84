/*
 * Binds CityBean.ListBean items to item_screen_city rows, writing each item's getNameCn value into
 * tv_addr and marking selection by text color rather than background.
 */
package com.zallara.yingyingnews.ui.home.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.CityBean;

import java.util.List;

public class MechanismCityAdapter extends BaseQuickAdapter<CityBean.ListBean, BaseViewHolder> {

    public MechanismCityAdapter(@Nullable List<CityBean.ListBean> data) {
        super(R.layout.item_screen_city, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CityBean.ListBean bean) {

        TextView textView = holder.getView(R.id.tv_addr);
        // Both branches set a color, #FAE204 when selected and #cc000000 otherwise, so a reused
        // row never keeps the previous item's color.
        if (bean.isSelect()) {
            textView.setTextColor(Color.parseColor("#FAE204"));
        } else {
            textView.setTextColor(Color.parseColor("#cc000000"));
        }
        // Concatenating with "" makes a null name show as "null".
        textView.setText("" + bean.getNameCn());
    }

}
