/*
 * Renders company search results: each item_company_search row gets the company name and its brand
 * icon, which is loaded through GlideUtils with the adapter's context.
 */
package com.zallara.yingyingnews.ui.publish.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbemex.common.utils.img.GlideUtils;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.CompanySearchBean;

import java.util.List;

public class ComSearchAdapter extends BaseQuickAdapter<CompanySearchBean.SearchListBean, BaseViewHolder> {


    public ComSearchAdapter(@Nullable List<CompanySearchBean.SearchListBean> list) {
        super(R.layout.item_company_search, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, CompanySearchBean.SearchListBean data) {
        // A null name shows as the text null because of the string concatenation.
        holder.setText(R.id.tv_company_name, data.getName() + "");
        GlideUtils.getInstance().loadImg(mContext, data.getBrandIcon(), holder.getView(R.id.iv_company));
    }


}
