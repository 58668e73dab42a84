/*
 * Acts as the view holder for one banner page: createView inflates item_template_banner and keeps
 * its ImageView, and onBind loads the page's picture into that same view and wires its tap to
 * tracking and navigation. Because img is a single field, createView must run before onBind, and
 * each holder serves only the view it created.
 */
package com.zallara.yingyingnews.ui.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ms.banner.holder.BannerViewHolder;
import com.zalbemex.base.app.RouterUtils;
import com.zalbemex.common.utils.img.GlideUtils;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.ModulesBean;
import com.zallara.yingyingnews.util.MyTools;
import com.zallara.yingyingnews.util.TalkingUtil;

public class TemplateBannerAdapter implements BannerViewHolder<ModulesBean.DataModuleBean> {


    private ImageView img;

    private String eventLable;
    private int mPos;

    public TemplateBannerAdapter(int pos, String eventLable) {
        this.eventLable = eventLable;
        this.mPos = pos;
    }

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_template_banner, null);
        // 返回展示的view
        img = view.findViewById(R.id.img);
        return view;
    }

    @Override
    public void onBind(Context context, int pos, ModulesBean.DataModuleBean bean) {
        GlideUtils.getInstance().loadImg(context, bean.getPicUrl(), img);


        // mPos is the banner module's position on the page and pos is the page index inside the
        // banner; both go to TalkingUtil as strings.
        MyTools.click(img).subscribe(aVoid -> {
            String label = eventLable;
            TalkingUtil.module(context, "Banner", label, bean.getJumpUrl(), mPos + "", pos + "");
            RouterUtils.goAct(context, bean.getJumpUrl(), "");
        });
    }
}
