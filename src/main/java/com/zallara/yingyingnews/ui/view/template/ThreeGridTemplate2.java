/*
 * Builds the 三网格排版2 module from a ModulesBean. initView inflates the layout and, when the module
 * has three items, binds each item to one image view by index; it then applies the module's top
 * margin to the whole layout. bind sizes an image from its item and loads the picture. On a click,
 * bind logs the module event with the position and item index and then opens the item's jump url.
 */
package com.zallara.yingyingnews.ui.view.template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalbemex.base.app.RouterUtils;
import com.zalbemex.common.utils.img.GlideUtils;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.ModulesBean;
import com.zallara.yingyingnews.util.MyTools;
import com.zallara.yingyingnews.util.ScreenUtil;
import com.zallara.yingyingnews.util.TalkingUtil;

import java.util.List;

/**
 * 三网格排版2: one image on top, two side by side below it. Each image takes its item's size
 * from the 750-wide design.
 */
public class ThreeGridTemplate2 {
    private LinearLayout ll_all;
    private Context context;
    private ModulesBean modulesBean;
    private String eventLable;
    private int mPos;

    public ThreeGridTemplate2(Context context, LinearLayout ll_all, ModulesBean modulesBean, int pos, String eventLable) {
        this.ll_all = ll_all;
        this.modulesBean = modulesBean;
        this.context = context;
        this.eventLable = eventLable;
        this.mPos = pos;
    }

    /**
     * Sizes, images and clicks are set only when the module holds exactly three items.
     */
    public View initView() {
        View layout = LayoutInflater.from(context).inflate(R.layout.view_threegrid_2, null);
        List<ModulesBean.DataModuleBean> items = modulesBean.getDataModule();
        // With a null list or any other count, bind is never called, so the images keep the
        // layout's own sizes and get no picture or click, and get(index) cannot run out of range.
        if (items != null && items.size() == 3) {
            bind(layout.findViewById(R.id.iv_top), 0);
            bind(layout.findViewById(R.id.iv_bottom_left), 1);
            bind(layout.findViewById(R.id.iv_bottom_right), 2);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (modulesBean.getTopMargin() != 0) {
            layoutParams.setMargins(0, modulesBean.getTopMargin(), 0, 0);
        }
        layout.setLayoutParams(layoutParams);
        return layout;
    }

    private void bind(ImageView img, int index) {
        // index is both the list position and the slot reported in the click event: 0 is the top
        // image, 1 is the bottom left and 2 is the bottom right.
        ModulesBean.DataModuleBean item = modulesBean.getDataModule().get(index);
        ViewGroup.LayoutParams params = img.getLayoutParams();
        params.width = ScreenUtil.getWidth(context, item.getWidth());
        params.height = ScreenUtil.getWidth(context, item.getHeight());
        img.setLayoutParams(params);
        GlideUtils.getInstance().loadImg(context, item.getPicUrl(), img);
        // The event is logged before navigation and gets the position and index as strings; for
        // example, the bottom right image of the module at position 1 reports "1" and "2".
        MyTools.click(img).subscribe(o -> {
            TalkingUtil.module(context, "三网格排版2", eventLable, item.getJumpUrl(), mPos + "", index + "");
            RouterUtils.goAct(context, item.getJumpUrl(), "");
        });
    }
}
