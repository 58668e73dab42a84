/*
 * Renders review type items as chips in item_search_flow rows, showing the item name on a
 * background that marks whether the item is selected. Selection lives in each bean, so a chip only
 * changes after the bean is changed and the adapter is notified.
 */
package com.zallara.yingyingnews.ui.publish.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.ReviewTypeItemBean;

import java.util.List;

public class ReviewDetailTopAdapter extends BaseQuickAdapter<ReviewTypeItemBean, BaseViewHolder> {

    private List<ReviewTypeItemBean> data;

    public ReviewDetailTopAdapter(@Nullable List<ReviewTypeItemBean> data) {
        super(R.layout.item_search_flow, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReviewTypeItemBean data) {
        //通过控件的Id获取对于控件，通过setText()方法赋值
        if (data.isSelect()) {
            helper.getView(R.id.tv_name).setBackgroundResource(R.drawable.res_gray_fea622_r12);
        } else {
            helper.getView(R.id.tv_name).setBackgroundResource(R.drawable.res_gray_d5d5d5_r12);
        }
        helper.setText(R.id.tv_name, "" + data.getItemName());
    }


}
