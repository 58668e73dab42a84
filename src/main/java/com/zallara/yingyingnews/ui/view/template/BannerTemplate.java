/*
 * Builds the view for a banner module. It inflates layout_template_banner, sizes the Banner to a
 * height derived from the module, feeds the module's item list to it with a holder factory, and
 * applies the module's top margin to the outer item layout. The caller supplies the context,
 * container, module bean, module position and event label; initView returns the inflated view for
 * the caller to add. Every banner page gets its own TemplateBannerAdapter carrying the same
 * position and label, so taps are tracked per module.
 */
package com.zallara.yingyingnews.ui.view.template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.ms.banner.Banner;
import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.holder.HolderCreator;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.ModulesBean;
import com.zallara.yingyingnews.ui.view.adapter.TemplateBannerAdapter;
import com.zallara.yingyingnews.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class BannerTemplate {
    private LinearLayout ll_all;
    private Context context;
    private ModulesBean modulesBean;

    //三个圆点
    LinearLayout indicator;
    //圆点指示器
    private List<ImageView> indicatorImages = new ArrayList<>();
    private int lastPosition = 0;
    private String eventLable;
    private int mPos;

    public BannerTemplate(Context context, LinearLayout ll_all, ModulesBean modulesBean, int pos, String eventLable) {

        this.ll_all = ll_all;
        this.modulesBean = modulesBean;
        this.context = context;
        this.eventLable = eventLable;
        this.mPos = pos;
    }

    public View initView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_template_banner, null);
        Banner bannerHomeTop = contentView.findViewById(R.id.banner_home_top);
        indicator = contentView.findViewById(R.id.indicator);
        LinearLayout ll_item = contentView.findViewById(R.id.ll_item);
        ViewGroup.LayoutParams layoutParams = bannerHomeTop.getLayoutParams();
        context.getResources().getDisplayMetrics();
        // The value ScreenUtil.getWidth returns for the module's height is capped at 720, so 900
        // becomes 720 while 600 is kept.
        int height = ScreenUtil.getWidth(context, modulesBean.getHeight());
        if (height > 720) {
            height = 720;
        }
        layoutParams.height = height;
        bannerHomeTop.setLayoutParams(layoutParams);

        // With no item list, the banner is sized but is never given pages or started.
        if (modulesBean.getDataModule() != null) {
            bannerHomeTop.setAutoPlay(true)
                    .setPages(modulesBean.getDataModule(), new HolderCreator<BannerViewHolder>() {
                        @Override
                        public BannerViewHolder createViewHolder() {
                            // The factory creates a fresh holder on each call, which the holder's
                            // single img field depends on.
                            return new TemplateBannerAdapter(mPos, eventLable);
                        }
                    })
                    .start();
            bannerHomeTop.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }


        // MATCH_PARENT width with WRAP_CONTENT height replaces ll_item's own layout params; the
        // top margin is set only when non-zero, so zero leaves no margin.
        LinearLayout.LayoutParams layoutParams1 =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (modulesBean.getTopMargin() != 0) {
            layoutParams1.setMargins(0, modulesBean.getTopMargin(), 0, 0);
        }
        ll_item.setLayoutParams(layoutParams1);
        return contentView;
    }

    // 没用  三个圆点
    private void initIndicator(List<String> stringList) {
        indicatorImages.clear();
        //初始化指示器
        for (int i = 0; i < stringList.size(); i++) {
            ImageView indicatorImage = new ImageView(context);
            indicatorImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            mParams.leftMargin = 2;
            mParams.rightMargin = 2;
            if (i == 0) {
                indicatorImage.setImageResource(R.mipmap.res_ic_indicator_select);
            } else {
                indicatorImage.setImageResource(R.mipmap.res_ic_indicator_unselect);
            }
            indicatorImages.add(indicatorImage);
            indicator.addView(indicatorImage, mParams);
        }
    }
}
