/*
 * Binds SchoolAddrBean items to item_screen_addr rows for a BaseQuickAdapter list, showing each
 * item's getNameCn value and marking the selected one through the tv_addr background color.
 */
package com.zallara.yingyingnews.ui.home.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.SchoolAddrBean;

import java.util.List;

public class MechanismAddrAdapter extends BaseQuickAdapter<SchoolAddrBean, BaseViewHolder> {

    public MechanismAddrAdapter(@Nullable List<SchoolAddrBean> data) {
        super(R.layout.item_screen_addr, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SchoolAddrBean bean) {

        TextView textView = holder.getView(R.id.tv_addr);
        // Selection is read fresh on each bind, so after isSelect changes the adapter must be
        // notified before the background switches between #f5f5f5 and #ffffff.
        if (bean.isSelect()) {
            textView.setBackgroundColor(Color.parseColor("#f5f5f5"));
        } else {
            textView.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        // The empty-string prefix turns a null name into the text "null".
        textView.setText("" + bean.getNameCn());
    }

}
