/*
 * Shows a screen with two tabs, each an AllMechanismFmt built with the argument "0" or "1", in a
 * ViewPager tied to a SlidingTabLayout. initData first fills mFragments, then wraps them with
 * mTitles in MyPagerAdapter, and only then binds the tab strip to the pager. Tapping ll_x closes
 * the screen. onResume and onPause report the start and end of the same named page to TCAgent
 * analytics, so the two calls always come in pairs.
 */
package com.zallara.yingyingnews.ui.home.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.github.mzule.activityrouter.annotation.Router;
import com.kennyc.view.MultiStateView;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.tendcloud.tenddata.TCAgent;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.PlaceBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.fmt.AllMechanismFmt;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The ActivityRouter annotation maps the route path openPage/allOrgan to this activity.
 */
@Router("openPage/allOrgan")
public class MechanismAct extends BaseFluxActivity<HomeStore, HomeActions> {

    @BindView(R.id.ll_x)
    LinearLayout llX;
    @BindView(R.id.sliTab)
    SlidingTabLayout sliTab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;


    List<Fragment> mFragments = new ArrayList<>();
    /**
     * Titles pair with mFragments by index: position 0 is the "0" fragment and position 1 the "1"
     * fragment. getPageTitle indexes this array by pager position, so it must have at least as
     * many entries as mFragments.
     */
    String[] mTitles = {"国内", "国外"};


    private PopupWindow window_type;
    private List<PlaceBean> province_list;
    private List<PlaceBean.CityBean> city_list;
    private PopupWindow window_place;


    @Override
    public void initData(Bundle savedInstanceState) {
        mFragments.add(AllMechanismFmt.newInstance("0"));
        mFragments.add(AllMechanismFmt.newInstance("1"));
        MechanismAct.MyPagerAdapter myPagerAdapter = new MechanismAct.MyPagerAdapter(getSupportFragmentManager(), mTitles, mFragments);
        viewPager.setAdapter(myPagerAdapter);
        // A limit equal to the page count (2) keeps both fragments alive, so switching tabs does
        // not recreate either one.
        viewPager.setOffscreenPageLimit(mFragments.size());
        // The tab strip takes its tab count and titles from the pager's adapter, so the adapter is
        // set first.
        sliTab.setViewPager(viewPager);
        sliTab.setCurrentTab(0);

    }


    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_mechanism;
    }

    @Override
    public void setListener() {
        // Each click on ll_x emitted by the base class's click stream closes the activity.
        click(llX).subscribe(o -> finish());
    }

    @Override
    public void onError(int code, String url, String message) {

    }

    /**
     * Holds prebuilt fragment instances: getItem returns the same object from the list instead of
     * creating a new one, and the count and titles come from the lists passed in.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> mFragments = new ArrayList<>();
        String[] mTitles;

        public MyPagerAdapter(FragmentManager fragmentManager, String[] titles, List<Fragment> fragments) {
            super(fragmentManager);
            this.mFragments = fragments;
            this.mTitles = titles;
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

    /**
     * The page start reported here is closed by the matching onPageEnd in onPause, using the same
     * page name.
     */
    @Override
    public void onResume() {
        super.onResume();
        /**页面统计**/
        TCAgent.onPageStart(getApplicationContext(), "所属机构");
    }

    @Override
    public void onPause() {
        super.onPause();
        /**页面统计**/
        TCAgent.onPageEnd(getApplicationContext(), "所属机构");
    }


}
