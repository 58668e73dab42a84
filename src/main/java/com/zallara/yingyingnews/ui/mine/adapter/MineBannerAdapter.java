/*
 * Supplies banner pages for ad entries. createView inflates item_template_banner and keeps its
 * image view, and onBind loads the ad image into it. A tap logs a "Banner" event with the
 * constructor's label, the jump URL and the position, then routes to that URL.
 */
package com.zallara.yingyingnews.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ms.banner.holder.BannerViewHolder;
import com.zalbemex.base.app.RouterUtils;
import com.zalbemex.common.utils.img.GlideUtils;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.InfoBean;
import com.zallara.yingyingnews.util.TalkingUtil;

public class MineBannerAdapter implements BannerViewHolder<InfoBean.AdsBean> {

    /**
     * Holds the image view from the most recent createView, so onBind fills the page created just
     * before it.
     */
    private ImageView img;
    private String eventLable;

    public MineBannerAdapter(String eventLable) {
        this.eventLable = eventLable;
    }

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_template_banner, null);
        img = view.findViewById(R.id.img);
        return view;
    }

    @Override
    public void onBind(Context context, int position, InfoBean.AdsBean data) {
        GlideUtils.getInstance().loadImg(context, data.getAdUrl(), img);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TalkingUtil.module(context, "Banner", eventLable, data.getJumpUrl(), "0", position + "");
                RouterUtils.goAct(context, data.getJumpUrl(), "");
            }
        });
    }
}
