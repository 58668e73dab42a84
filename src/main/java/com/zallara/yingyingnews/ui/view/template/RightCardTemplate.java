/*
 * Builds a stacked-card ViewPager for a page module, with cards laid over each other by a
 * StackCardPageTransformer. initView inflates the layout and repeats the module's data list in
 * place. It configures the transformer, then sets a fragment-backed StackCardRightAdapter holding
 * that list. The FragmentManager passed to the constructor is the one the adapter uses, so it must
 * be valid when initView runs.
 */
package com.zallara.yingyingnews.ui.view.template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.ModulesBean;
import com.zallara.yingyingnews.ui.view.adapter.StackCardAdapter;
import com.zallara.yingyingnews.ui.view.adapter.StackCardRightAdapter;
import com.zallara.yingyingnews.util.DensityUtils;
import com.zallara.yingyingnews.util.StackCardPageTransformer;

public class RightCardTemplate {
    private LinearLayout ll_all;
    private Context context;
    private ModulesBean modulesBean;
    private String eventLable;
    private int mPos;
    private float x = 0;
    private float y = 0;
    private int key=0;
    /**
     * Holds the pager found in the inflated layout once initView has run; it is null before that.
     */
    ViewPager stackCardViewPager;
    private FragmentManager fm;

    public RightCardTemplate(Context context, LinearLayout linearLayout, ModulesBean modulesBean, int mPos, String eventLable,FragmentManager fm ) {
        this.ll_all=linearLayout;
        this.modulesBean=modulesBean;
        this.context=context;
        this.eventLable=eventLable;
        this.mPos=mPos;
        this.fm=fm;
    }

    public View initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_card_right, null);
        stackCardViewPager=view.findViewById(R.id.stack_card_vp);
        // Each call appends the list to itself. If the getter returns the same list each time,
        // three calls turn N items into 8N, so 3 cards become 24, repeated in order. The change is
        // made in place on the bean's own list.
        modulesBean.getDataModule().addAll(modulesBean.getDataModule());
        modulesBean.getDataModule().addAll(modulesBean.getDataModule());
        modulesBean.getDataModule().addAll(modulesBean.getDataModule());
        // Any earlier adapter is cleared before the transformer and the new adapter are set.
        stackCardViewPager.setAdapter(null);
        // The translation and scale offsets are 25dp turned into pixels for this screen's density.
        // Alpha steps by 0.5, and at most three pages are shown in the stack.
        StackCardPageTransformer stackCardPageTransformer = StackCardPageTransformer.getBuild()
                .setViewType(2)
                .setTranslationOffset(DensityUtils.dp2px(context, 25))
                .setScaleOffset(DensityUtils.dp2px(context, 25))
                .setAlphaOffset(0.5f)
                .setMaxShowPage(3)
                .create(stackCardViewPager);
        // Passing true makes ViewPager draw pages from last to first, so the first card is drawn
        // on top of the ones behind it.
        stackCardViewPager.setPageTransformer(true, stackCardPageTransformer);

        // The adapter is built on the given FragmentManager and stored in a field of the
        // StackCardAdapter type.
        stackCardRightAdapter =new StackCardRightAdapter(fm);
        stackCardRightAdapter.setList(modulesBean.getDataModule(),false);
        stackCardViewPager.setAdapter(stackCardRightAdapter);
        // The adapter is told its data changed after it is attached, so the pager picks up the
        // repeated list.
        stackCardRightAdapter.notifyDataSetChanged();
        return view;
    }
    StackCardAdapter stackCardRightAdapter ;
}
