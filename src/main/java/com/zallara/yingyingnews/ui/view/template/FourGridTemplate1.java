/*
 * Builds a block of four images from a module. When the module holds exactly four items, initView
 * sets the heights of the two column containers from items 0 and 3, loads each item's picture into
 * its image and wires each tap to report an event and then open that item's jump URL. Widths stay
 * as the layout file gives them. The outer container always gets full width, wrapped height and,
 * when non-zero, the module's top margin. Each initView call inflates a new view from the stored
 * constructor arguments.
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

/**
 * 首页四网格版面
 */
public class FourGridTemplate1 {
    private LinearLayout ll_all;
    private Context context;
    private ModulesBean modulesBean;
    private String eventLable;
    /**
     * Module position, sent as text with each tap event.
     */
    private int mPos;

    public FourGridTemplate1(Context context, LinearLayout ll_all, ModulesBean modulesBean, int pos,String eventLable) {
        this.ll_all = ll_all;
        this.modulesBean = modulesBean;
        this.context = context;
        this.eventLable = eventLable;
        this.mPos = pos;
    }

    public View initView() {
        View layout = LayoutInflater.from(context).inflate(R.layout.layout_template_four_grid, null);
        LinearLayout ll_item = layout.findViewById(R.id.ll_item);
        ImageView img1 = layout.findViewById(R.id.img1);
        ImageView img2 = layout.findViewById(R.id.img2);
        ImageView img3 = layout.findViewById(R.id.img3);
        ImageView img4 = layout.findViewById(R.id.img4);
        LinearLayout ll_img1 = layout.findViewById(R.id.ll_img1);
        LinearLayout ll_img2 = layout.findViewById(R.id.ll_img2);

        // Any other item count leaves the four images blank and without tap handling, while the
        // margin below still applies; the exact count of four also keeps get(0) to get(3) in
        // range.
        if (modulesBean.getDataModule().size() == 4) {

            // The first column container takes item 0's height and the second takes item 3's, so
            // the two columns can differ in height; only heights are set here, unlike the
            // five-image block, which also sets widths.
            ViewGroup.LayoutParams layoutParams2 = ll_img1.getLayoutParams();
            layoutParams2.height = ScreenUtil.getWidth(context,modulesBean.getDataModule().get(0).getHeight());
            ll_img1.setLayoutParams(layoutParams2);


            ViewGroup.LayoutParams layoutParams3 = ll_img2.getLayoutParams();
            layoutParams3.height = ScreenUtil.getWidth(context,modulesBean.getDataModule().get(3).getHeight());
            ll_img2.setLayoutParams(layoutParams3);
            // Pictures map by index: img1 through img4 show items 0 through 3.
            GlideUtils.getInstance().loadImg(context, modulesBean.getDataModule().get(0).getPicUrl(), img1);
            GlideUtils.getInstance().loadImg(context, modulesBean.getDataModule().get(1).getPicUrl(), img2);
            GlideUtils.getInstance().loadImg(context, modulesBean.getDataModule().get(2).getPicUrl(), img3);
            GlideUtils.getInstance().loadImg(context, modulesBean.getDataModule().get(3).getPicUrl(), img4);
            MyTools.click(img1).subscribe(o -> {
                // The event carries the fixed template label, the page's event label, the target
                // URL, the module position and the item index, and it is sent before routing. For
                // example, tapping img3 in the module at position 2 sends "2" and "2" and opens
                // item 2's jump URL.
                TalkingUtil.module(context, "四网格排版", eventLable,  modulesBean.getDataModule().get(0).getJumpUrl(), mPos + "", "0");
                RouterUtils.goAct(context, modulesBean.getDataModule().get(0).getJumpUrl(), "");
            });
            MyTools.click(img2).subscribe(o -> {
                TalkingUtil.module(context, "四网格排版", eventLable,  modulesBean.getDataModule().get(1).getJumpUrl(), mPos + "", "1");
                RouterUtils.goAct(context, modulesBean.getDataModule().get(1).getJumpUrl(), "");
            });
            MyTools.click(img3).subscribe(o -> {
                TalkingUtil.module(context, "四网格排版", eventLable,  modulesBean.getDataModule().get(2).getJumpUrl(), mPos + "", "2");
                RouterUtils.goAct(context, modulesBean.getDataModule().get(2).getJumpUrl(), "");
            });
            MyTools.click(img4).subscribe(o -> {
                TalkingUtil.module(context, "四网格排版", eventLable,  modulesBean.getDataModule().get(3).getJumpUrl(), mPos + "", "3");
                RouterUtils.goAct(context, modulesBean.getDataModule().get(3).getJumpUrl(), "");
            });

        }

        // This new params object replaces ll_item's params from the layout file, so only the top
        // margin set below survives.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (modulesBean.getTopMargin() != 0) {
            layoutParams.setMargins(0, modulesBean.getTopMargin(), 0, 0);
        }
        ll_item.setLayoutParams(layoutParams);

        return layout;
    }


}
