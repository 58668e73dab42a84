/*
 * Shows the user's coupons in three tabs, unused, used and expired, each a CouponFmt page in a
 * ViewPager linked to a SlidingTabLayout. The activity is registered with the activity router
 * under page/myCoupon. initData builds the three pages with status codes in the same order as the
 * tab titles. It then attaches them through the inner adapter, which returns the prebuilt
 * fragments and titles by position.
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
import com.github.mzule.activityrouter.annotation.Router;
import com.kennyc.view.MultiStateView;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.ui.mine.fmt.CouponFmt;

import java.util.ArrayList;
import java.util.List;

@Router("page/myCoupon")
public class MyCouponAct extends BaseFluxActivity<HomeStore, HomeActions> {
    @BindView(R.id.sliTab)
    SlidingTabLayout sliTab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    /**
     * Index i here titles the fragment added i-th in initData, so reordering one array without the
     * other mislabels the tabs.
     */
    String[] mTitles = {"未使用", "已使用", "失效"};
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
        setup("优惠券", R.mipmap.res_ic_back, view -> finish());
        //未使用：1，已使用：3，已失效：4
        mFragments.add(CouponFmt.newInstance("1"));
        mFragments.add(CouponFmt.newInstance("3"));
        mFragments.add(CouponFmt.newInstance("4"));
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), mTitles, mFragments));
        // A limit of 3 covers all three pages, so no fragment is destroyed while the user swipes
        // between tabs.
        viewPager.setOffscreenPageLimit(3);
        sliTab.setViewPager(viewPager);
        sliTab.setCurrentTab(0);

    }

    /**
     * getCount comes from the fragment list while getPageTitle indexes mTitles, so adding a page
     * also means adding a title.
     */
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
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

    }
}
