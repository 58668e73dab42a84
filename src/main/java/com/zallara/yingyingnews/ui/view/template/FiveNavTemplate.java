/*
 * Builds a non-scrolling grid of icons, five per row, whose rows and taps are handled by
 * FiveNavAdapter. initView inflates the layout and locks the grid against scrolling so it never
 * scrolls on its own inside the page. It fixes the grid height from the module's height value and
 * hands the adapter the module items, that pixel height, the module position and the event label.
 * The outer container gets full width, wrapped height and the module's top margin when non-zero.
 */
package com.zallara.yingyingnews.ui.view.template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.ModulesBean;
import com.zallara.yingyingnews.ui.view.adapter.FiveNavAdapter;
import com.zallara.yingyingnews.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 五个图标导航版型
 */
public class FiveNavTemplate {
    LinearLayout indicator;
    private int lastPosition = 0;
    private List<ImageView> indicatorImages = new ArrayList<>();
    private LinearLayout ll_all;
    private Context context;
    private String eventLable;
    private ModulesBean modulesBean;
    private int mPos;

    public FiveNavTemplate(Context context, LinearLayout ll_all, ModulesBean modulesBean, int pos,String eventLable) {
        this.ll_all = ll_all;
        this.modulesBean = modulesBean;
        this.context = context;
        this.eventLable = eventLable;
        this.mPos = pos;

    }

    public View initView() {
        View layout = LayoutInflater.from(context).inflate(R.layout.layout_template_five_nav, null);
        LinearLayout ll_item = layout.findViewById(R.id.ll_item);
        RecyclerView rv_content = layout.findViewById(R.id.rv_content);
        //禁止滑动
        rv_content.setNestedScrollingEnabled(false);

        // Five columns per row, so six items would take two rows; both scroll directions are also
        // switched off in the manager itself.
        rv_content.setLayoutManager(new GridLayoutManager(context, 5) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });

        ViewGroup.LayoutParams layoutParams = rv_content.getLayoutParams();
        context.getResources().getDisplayMetrics();



        // The grid height comes from the module's height value converted through
        // ScreenUtil.getWidth, the same conversion the other templates use for sizes from module
        // data.
        layoutParams.height = ScreenUtil.getWidth(context, modulesBean.getHeight());
        rv_content.setLayoutParams(layoutParams);

        // The adapter is given the height read back from the params just set, so it works from the
        // same pixel value as the grid.
        FiveNavAdapter fiveNavAdapter=new FiveNavAdapter(modulesBean.getDataModule(), layoutParams.height, mPos,eventLable);
        rv_content.setAdapter(fiveNavAdapter);

        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // No margin is set when the top margin is zero.
        if (modulesBean.getTopMargin() != 0) {
            layoutParams1.setMargins(0, modulesBean.getTopMargin(), 0, 0);
        }
        ll_item.setLayoutParams(layoutParams1);
        return layout;
    }

    private void initIndicator(List<ModulesBean.DataModuleBean> img) {
        indicatorImages.clear();
        for (int i = 0; i < img.size(); i++) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = 2;
            layoutParams.rightMargin = 2;
            if (i == 0) {
                imageView.setImageResource(R.mipmap.res_ic_indicator_select);
            } else {
                imageView.setImageResource(R.mipmap.res_ic_indicator_unselect);
            }
            indicatorImages.add(imageView);
            indicator.addView(imageView, layoutParams);
        }
    }
}
