/*
 * Shows a coupon screen with two tabs, available and unavailable, each a CheckCouponFmt page in a
 * ViewPager that is linked to a SlidingTabLayout. initData reads skuId and couponId from the
 * starting Intent once. It passes them unchanged to both pages, which differ only by the type
 * argument "1" or "2". The inner adapter serves the prebuilt fragments and the titles by position,
 * so the two arrays must stay in step.
 */
package com.zallara.yingyingnews.ui.mine.act;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.kennyc.view.MultiStateView;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.ui.mine.fmt.CheckCouponFmt;

import java.util.ArrayList;
import java.util.List;

public class MyCheckCouponAct extends BaseFluxActivity<HomeStore, HomeActions> {
    @BindView(R.id.sliTab)
    SlidingTabLayout sliTab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    /**
     * These are null when the starting Intent lacks the extra, and in that case both pages receive
     * null.
     */
    private String skuId,  couponId;

    /**
     * The order must match the fragments added in initData, because the adapter looks up the title
     * and the page by the same index.
     */
    String[] mTitles = {"可用", "不可用"};
    List<Fragment> mFragments = new ArrayList<>();



    @Override
    public int getLayoutId() {
        return R.layout.act_coupon;
    }

    @Override
    protected boolean flux() {
        return true;
    }


    @Override
    public void setListener() {


    }

    @Override
    public void initData(Bundle savedInstanceState) {
        skuId = getIntent().getStringExtra("skuId");
        couponId = getIntent().getStringExtra("couponId");
        setup("优惠券", R.mipmap.res_ic_back, view -> finish());
        mFragments.add(CheckCouponFmt.newInstance("1", skuId,couponId));
        mFragments.add(CheckCouponFmt.newInstance("2", skuId,couponId));
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), mTitles, mFragments));
        // A limit of 2 with only two pages keeps both fragments alive, so switching tabs never
        // rebuilds either one.
        viewPager.setOffscreenPageLimit(2);
        sliTab.setViewPager(viewPager);
        sliTab.setCurrentTab(0);

    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        List<Fragment> mFragments = new ArrayList<>();
        String[] mTitles;

        public MyPagerAdapter(FragmentManager fm, String[] mTitles, List<Fragment> mFragments) {
            super(fm);
            this.mFragments = mFragments;
            this.mTitles = mTitles;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are read by the same position as fragments, so mTitles needs at least as many
            // entries as mFragments or this throws ArrayIndexOutOfBoundsException.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

    }
}
