/*
 * Shows each organisation type as a single text row, writing the type name into tv_name of
 * item_org_type; the list passed in is rendered in its given order.
 */
package com.zallara.yingyingnews.ui.publish.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.OrgTypeBean;

import java.util.List;

public class CheckOrgTypeAdapter extends BaseQuickAdapter<OrgTypeBean, BaseViewHolder> {

    public CheckOrgTypeAdapter(@Nullable List<OrgTypeBean> data) {
        super(R.layout.item_org_type, data);

    }


    @Override
    protected void convert(BaseViewHolder helper, OrgTypeBean data) {

        helper.setText(R.id.tv_name, data.getTypeName() + "");


    }

}
