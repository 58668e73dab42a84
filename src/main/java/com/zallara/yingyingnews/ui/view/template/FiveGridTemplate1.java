/*
 * Builds a block of five images from a module's data. initView inflates the layout, and when the
 * module carries exactly five items it sizes the first image and the two column containers from
 * the items' width and height values. It then loads each item's picture into its image and wires
 * each tap to report an event and then open that item's jump URL. The outer container then gets
 * full width, wrapped height and the module's top margin. The constructor only stores its
 * arguments, and each initView call inflates a fresh view from them.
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
 * 首页五网格版面
 */
public class FiveGridTemplate1 {
    private LinearLayout ll_all;
    private Context context;
    private String eventLable;
    private ModulesBean modulesBean;
    /**
     * Module position, sent as its decimal text with every tap event.
     */
    private int mPos;

    public FiveGridTemplate1(Context context, LinearLayout ll_all, ModulesBean modulesBean, int pos,String eventLable) {
        this.ll_all = ll_all;
        this.modulesBean = modulesBean;
        this.context = context;
        this.eventLable = eventLable;
        this.mPos = pos;
    }

    /**
     * Returns a new, unattached view each call, since it is inflated with no parent; the caller
     * must add it somewhere to show it.
     */
    public View initView() {
        //从 layout.xml 中加载布局文件 到 layout
        View layout = LayoutInflater.from(context).inflate(R.layout.layout_template_five_grid1, null);
        //找到布局中每个控件相应的id 并获取到
        LinearLayout ll_item = layout.findViewById(R.id.ll_item);
        ImageView img1 = layout.findViewById(R.id.img1);
        ImageView img2 = layout.findViewById(R.id.img2);
        ImageView img3 = layout.findViewById(R.id.img3);
        ImageView img4 = layout.findViewById(R.id.img4);
        ImageView img5 = layout.findViewById(R.id.img5);
        LinearLayout ll_img1 = layout.findViewById(R.id.ll_img1);
        LinearLayout ll_img2 = layout.findViewById(R.id.ll_img2);


        // Any count other than five skips sizing, image loading and tap handling alike, so the
        // five images keep the layout's defaults and do nothing when tapped, while the top margin
        // below is still applied. Exactly five is also what keeps the get(0) to get(4) calls below
        // in range.
        if (modulesBean.getDataModule().size() == 5) {
            //获取img1的布局参数并赋值给layoutParams1
            ViewGroup.LayoutParams layoutParams1 = img1.getLayoutParams();
            //设置第一张图的宽为对应的像素大小
            layoutParams1.width = ScreenUtil.getWidth(context,modulesBean.getDataModule().get(0).getWidth());
            //设置第一张图的高为对应的像素大小
            layoutParams1.height = ScreenUtil.getWidth(context,modulesBean.getDataModule().get(0).getHeight());
            //把后台设置的宽高赋给第一个图片控件
            img1.setLayoutParams(layoutParams1);

            // The first column container takes its width from item 1 but its height from item 0,
            // so all three sized views share item 0's height; items 2 and 4 supply no size at all.
            ViewGroup.LayoutParams layoutParams2 = ll_img1.getLayoutParams();
            layoutParams2.width = ScreenUtil.getWidth(context,modulesBean.getDataModule().get(1).getWidth());
            layoutParams2.height = ScreenUtil.getWidth(context,modulesBean.getDataModule().get(0).getHeight());
            ll_img1.setLayoutParams(layoutParams2);


            // The second column container is sized by item 3's width, again with item 0's height.
            ViewGroup.LayoutParams layoutParams3 = ll_img2.getLayoutParams();
            layoutParams3.width = ScreenUtil.getWidth(context,modulesBean.getDataModule().get(3).getWidth());
            layoutParams3.height = ScreenUtil.getWidth(context,modulesBean.getDataModule().get(0).getHeight());
            ll_img2.setLayoutParams(layoutParams3);
            //通过GlideUtils 加载图片  后台传来的图片地址是String类型 和对应的控件
            GlideUtils.getInstance().loadImg(context, modulesBean.getDataModule().get(0).getPicUrl(), img1);
            // Pictures map by index: img1 through img5 show items 0 through 4.
            GlideUtils.getInstance().loadImg(context, modulesBean.getDataModule().get(1).getPicUrl(), img2);
            GlideUtils.getInstance().loadImg(context, modulesBean.getDataModule().get(2).getPicUrl(), img3);
            GlideUtils.getInstance().loadImg(context, modulesBean.getDataModule().get(3).getPicUrl(), img4);
            GlideUtils.getInstance().loadImg(context, modulesBean.getDataModule().get(4).getPicUrl(), img5);
            //点击不同的图片实现不同的界面跳转
            MyTools.click(img1).subscribe(o -> {
                // The event is reported before routing, with the fixed template label, the page's
                // event label, the target URL, the module position and the item index as text. For
                // example, tapping img1 in the module at position 3 sends "3" and "0" and then
                // opens item 0's jump URL.
                TalkingUtil.module(context, "五网格排版1", eventLable,  modulesBean.getDataModule().get(0).getJumpUrl(), mPos + "", "0");
                RouterUtils.goAct(context, modulesBean.getDataModule().get(0).getJumpUrl(), "");
            });
            MyTools.click(img2).subscribe(o -> {
                TalkingUtil.module(context, "五网格排版1", eventLable,  modulesBean.getDataModule().get(1).getJumpUrl(), mPos + "", "1");
                RouterUtils.goAct(context, modulesBean.getDataModule().get(1).getJumpUrl(), "");
            });
            MyTools.click(img3).subscribe(o -> {
                TalkingUtil.module(context, "五网格排版1", eventLable,  modulesBean.getDataModule().get(2).getJumpUrl(), mPos + "", "2");
                RouterUtils.goAct(context, modulesBean.getDataModule().get(2).getJumpUrl(), "");
            });
            MyTools.click(img4).subscribe(o -> {
                // Indices here must stay aligned with the image: img4 is item 3, so the index text
                // "3" and item 3's URL belong together.
                TalkingUtil.module(context, "五网格排版1", eventLable,  modulesBean.getDataModule().get(3).getJumpUrl(), mPos + "", "3");
                RouterUtils.goAct(context, modulesBean.getDataModule().get(3).getJumpUrl(), "");
            });
            MyTools.click(img5).subscribe(o -> {
                TalkingUtil.module(context, "五网格排版1", eventLable,  modulesBean.getDataModule().get(4).getJumpUrl(), mPos + "", "4");
                RouterUtils.goAct(context, modulesBean.getDataModule().get(4).getJumpUrl(), "");
            });
        }

        // This new params object replaces the params ll_item had from the layout file, so any
        // margins set there are lost and only the top margin set below applies.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A top margin of zero leaves all margins at zero, so zero and "no margin" look the same.
        if (modulesBean.getTopMargin() != 0) {
            layoutParams.setMargins(0, modulesBean.getTopMargin(), 0, 0);
        }
        ll_item.setLayoutParams(layoutParams);

        return layout;
    }
}
