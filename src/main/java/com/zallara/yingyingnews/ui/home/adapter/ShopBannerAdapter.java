/*
 * Supplies banner pages of ShopAdsBean ads. createView inflates item_template_banner and keeps its
 * img view in a field. onBind then loads the ad image into that view and sends a tap to the ad's
 * jump URL. Because the field links the two calls, onBind must come after createView on the same
 * instance.
 */
package com.zallara.yingyingnews.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ms.banner.holder.BannerViewHolder;
import com.zalbemex.base.app.RouterUtils;
import com.zalbemex.common.utils.img.GlideUtils;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.ShopAdsBean;
import com.zallara.yingyingnews.util.MyTools;

/**
 * banner加载
 */
public class ShopBannerAdapter implements BannerViewHolder<ShopAdsBean> {
    private String eventLable;
    private int mPos;
    /**
     * Set by createView and read by onBind; it stays null until createView has run.
     */
    private ImageView img;

    public ShopBannerAdapter(int pos, String eventLable) {
        this.eventLable = eventLable;
        this.mPos = pos;
    }

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_template_banner, null);
        img = view.findViewById(R.id.img);
        return view;
    }

    @Override
    public void onBind(Context context, int i, ShopAdsBean bean) {
        GlideUtils.getInstance().loadImg(context, bean.getAdUrl(), img);

        // Subscribes to the stream MyTools.click returns for img, and each emitted click passes
        // getJumpUrl to RouterUtils.goAct with an empty third argument.
        MyTools.click(img).subscribe(o -> {
            //点击
            RouterUtils.goAct(context, bean.getJumpUrl(), "");
        });
    }
}
