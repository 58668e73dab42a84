/*
 * Binds country entries with item_template_country: each item shows its name and cover image with
 * the centre image turned on. A tap sends an analytics event and then opens the item's jump URL.
 */
package com.zallara.yingyingnews.ui.view.adapter;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbemex.base.app.RouterUtils;
import com.zalbemex.common.utils.img.GlideUtils;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.ModulesBean;
import com.zallara.yingyingnews.util.CenterImage;
import com.zallara.yingyingnews.util.MyTools;
import com.zallara.yingyingnews.util.TalkingUtil;

import java.util.List;

public class CountryScrollAdapter extends BaseQuickAdapter<ModulesBean.DataModuleBean, BaseViewHolder> {
    private List<ModulesBean.DataModuleBean> data;
    private String eventLable;
    private int mPos;
    /**
     * Module whose top margin is read each time an item is bound.
     */
    ModulesBean modulesBean;

    public CountryScrollAdapter(@Nullable List<ModulesBean.DataModuleBean> data, ModulesBean modulesBean, int mPos, String eventLable) {
        super(R.layout.item_template_country, data);
        this.data = data;
        this.modulesBean = modulesBean;
        this.eventLable = eventLable;
        this.mPos = mPos;
    }

    @Override
    protected void convert(BaseViewHolder helper, ModulesBean.DataModuleBean item) {
        CenterImage img = helper.getView(R.id.img);
        LinearLayout.LayoutParams layoutparams_lin_img_three = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (modulesBean.getTopMargin() != 0) {
            layoutparams_lin_img_three.setMargins(0, modulesBean.getTopMargin(), 0, 0);
        }
        TextView tv=helper.getView(R.id.tv_name);
        // The empty-string concatenation shows a null name as the text null.
        tv.setText(""+item.getNameCn());
        GlideUtils.getInstance().loadImg(mContext, item.getCoverUrl(), img);
        img.setCenterImgShow(true);
        // On each click, the event carries the module position mPos and the item's adapter
        // position read at click time, so it reflects later inserts or moves; the router then
        // opens the same jump URL.
        MyTools.click(img).subscribe(o -> {
            TalkingUtil.module(mContext, "国家滚动模版", eventLable, item.getJumpUrl(), "" + mPos, "" + helper.getAdapterPosition());
            RouterUtils.goAct(mContext, item.getJumpUrl(), "");
        });
    }

    public interface Operation {

    }
}
