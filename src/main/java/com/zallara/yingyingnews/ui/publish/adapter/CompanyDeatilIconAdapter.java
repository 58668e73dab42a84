/*
 * Renders a company's icon entries, each showing an icon image and a caption made of its name and
 * count, and routes a tap on the row to the entry's jump URL through RouterUtils.goAct.
 */
package com.zallara.yingyingnews.ui.publish.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbemex.base.app.RouterUtils;
import com.zalbemex.common.utils.img.GlideUtils;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.CompanyDetailBean;
import com.zallara.yingyingnews.util.MyTools;

import java.util.List;

public class CompanyDeatilIconAdapter extends BaseQuickAdapter<CompanyDetailBean.IconListBean, BaseViewHolder> {
    public CompanyDeatilIconAdapter(@Nullable List<CompanyDetailBean.IconListBean> list) {
        super(R.layout.item_company_icon, list);

    }

    @Override
    protected void convert(BaseViewHolder holder, CompanyDetailBean.IconListBean dataBean) {
        // Name and count are joined by a space, so name "Photos" with count 12 reads "Photos 12".
        holder.setText(R.id.tv_count, dataBean.getIconName() + " " + dataBean.getCount());
        GlideUtils.getInstance().loadImg(mContext, dataBean.getIconUrl(), holder.getView(R.id.iv_type));

        MyTools.click(holder.itemView).subscribe(o -> {
            RouterUtils.goAct(mContext, dataBean.getJumpUrl(), "");
        });
    }


}
