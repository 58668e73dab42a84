/*
 * Shows a tabbed community screen whose tabs come from the server. initData sets the loading state
 * and calls getData, which sends a "module.item" request through the flux actions. The answer
 * reaches updateView, which parses a ModuleBean and builds one CommunityChildFmt page per item,
 * then wires the pages into the ViewPager and the tab strip. onError turns a failed "module.item"
 * request into the error state, and a tap on the MultiStateView sends the request again.
 */
package com.zallara.yingyingnews.ui.community;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.kennyc.view.MultiStateView;
import com.zalbemex.common.flux.base.BaseFluxFragment;
import com.zalbemex.common.flux.stores.Store;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.ModuleBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommunityFmt extends BaseFluxFragment<HomeStore, HomeActions> {



    @BindView(R.id.sliTab)
    SlidingTabLayout sliTab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    /**
     * Tab titles, one per module item, in the same order as the pages handed to MyPagerAdapter;
     * rebuilt on each successful response.
     */
    String[] mTitles;

    @Override
    public int getLayoutId() {
        return R.layout.fmt_community;
    }

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbar_title.setText("社区");
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        getData();
        click(multiStateView)
                .subscribe(o -> {
                    getData();
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        });
    }

    private void getData() {
        HashMap<String, Object> hashMap = new HashMap<>();
        // Both parameters are fixed, so every call asks for the same module list; updateView
        // matches the answer by the "module.item" url.
        hashMap.put("columnPlace", "community");
        hashMap.put("version", "V3");
        actionsCreator().gateway(this, "module.item", hashMap);
    }


    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        if (event.code == 200) {
            switch (event.url) {
                case "module.item":
                    List<Fragment> list = new ArrayList<>();
                    ModuleBean moduleBean=new Gson().fromJson(event.data.toString(),ModuleBean.class);
                    // A null or empty item list shows the empty state, but only a null list stops
                    // here, so an empty list still installs an adapter with zero pages.
                    if (moduleBean.getItems() == null || moduleBean.getItems().size() == 0) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    } else {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    }
                    if (moduleBean.getItems() == null) {
                        break;
                    }
                    mTitles=new String[moduleBean.getItems().size()];
                    for(int i=0;i<moduleBean.getItems().size();i++){
                        mTitles[i]=moduleBean.getItems().get(i).getItemTitle();
                        // Each page gets the item's moduleConfigId as a string and the same fixed
                        // second argument; page i matches title i.
                        list.add(CommunityChildFmt.newInstance(moduleBean.getItems().get(i).getModuleConfigId()+"","攻略"));
                    }
                    viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), mTitles, list));
                    // Keeps up to five pages on each side of the current one alive, so moving
                    // among a few tabs does not rebuild them.
                    viewPager.setOffscreenPageLimit(5);
                    // With exactly one item the tab strip is hidden and never linked to the pager;
                    // otherwise it is linked and set to the first tab.
                    if (moduleBean.getItems().size()==1){
                        sliTab.setVisibility(View.GONE);
                    }else {
                        sliTab.setVisibility(View.VISIBLE);
                        sliTab.setViewPager(viewPager);
                        sliTab.setCurrentTab(0);
                    }
                    break;
            }
        }
    }

    @Override
    public void onError(int code, String msg, String url) {
        if("module.item".equals(url)){
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        }
        super.onError(code, msg, url);
    }

    /**
     * Serves pages and titles from the two collections built in updateView; getPageTitle needs
     * mTitles to have at least as many entries as mFragments.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        String[] mTitles;
        List<Fragment> mFragments = new ArrayList<>();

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
