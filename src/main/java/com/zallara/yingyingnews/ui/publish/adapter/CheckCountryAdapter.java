/*
 * Lists countries in the shared item_country row, showing the right arrow only for the region
 * named 中国, and lets an index bar map a letter to the first country whose sort letters start with
 * it.
 */
package com.zallara.yingyingnews.ui.publish.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.CheckAddrBean;
import com.zallara.yingyingnews.ui.home.adapter.HomeGridAdapter;

import java.util.List;

public class CheckCountryAdapter extends BaseQuickAdapter<CheckAddrBean.CountryBean, BaseViewHolder> {
    private List<CheckAddrBean.CountryBean> data;
    private HomeGridAdapter.Operation addrOperation;

    public CheckCountryAdapter(@Nullable List<CheckAddrBean.CountryBean> data) {
        super(R.layout.item_country, data);
        this.data = data;
    }


    @Override
    protected void convert(BaseViewHolder helper, CheckAddrBean.CountryBean data) {

        helper.setText(R.id.tv_country, data.getRegionName()+"");
        // The arrow is set in both branches because rows are recycled; a row that once showed 中国
        // would otherwise keep its arrow for another country.
        if ("中国".equals(data.getRegionName())){
            helper.getView(R.id.iv_right).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.iv_right).setVisibility(View.GONE);
        }

    }


    /**
     * Scans mData in order and returns the first index whose getLetters, upper-cased, starts with
     * the section character, or -1 if none; e.g. section 'B' (66) matches letters beginning with b
     * or B. getLetters must be non-null and non-empty since its first char is read.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = mData.get(i).getLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

}
