/*
 * Hosts the shop tabs. On start it requests the module list with columnPlace "question" under
 * "module.item" and turns the response into one ShopChildFmt page per item inside a ViewPager.
 * Each item's title labels its tab, and its module config id becomes the child's "type" argument.
 * The multi-state view shows loading, content, empty or error, and tapping it repeats the request.
 */
package com.zallara.yingyingnews.ui.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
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
import java.util.Map;

public class ShopFmt extends BaseFluxFragment<HomeStore, HomeActions> {


    String[] mTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.sliTab)
    SlidingTabLayout sliTab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;


    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fmt_shop;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);

        toolbarTitle.setText("问答");
        refreash();

        // A retry tap resends the module request and returns to the loading state.
        click(multiStateView).subscribe(aVoid -> {
            refreash();
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        });
    }

    private void refreash() {
        Map<String, Object> params = new HashMap<>();

        params.put("columnPlace", "question");
        actionsCreator().gateway(ShopFmt.this, "module.item", params);
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        if (event.code == 200) {
            switch (event.url) {
                case "module.item":
                    ModuleBean moduleBean = new Gson().fromJson(event.data.toString(), ModuleBean.class);
                    // An empty item list still builds an empty pager after showing the empty
                    // state; only a null list stops here.
                    if (moduleBean.getItems() != null && moduleBean.getItems().size() != 0) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    } else {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        if (moduleBean.getItems() == null) {
                            break;
                        }
                    }
                    List<Fragment> mFragments = new ArrayList<>();
                    // Titles and fragments are filled in the same order, so tab i shows item i.
                    // For example, items with ids 7 and 9 give children with type "7" and "9".
                    mTitles = new String[moduleBean.getItems().size()];
                    for (int i = 0; i < moduleBean.getItems().size(); i++) {
                        mTitles[i] = moduleBean.getItems().get(i).getItemTitle();
                        mFragments.add(ShopChildFmt.newInstance(moduleBean.getItems().get(i).getModuleConfigId() + ""));
                    }
                    viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), mTitles, mFragments));
                    // Keeps up to five pages on each side of the current one alive, so nearby
                    // children are not destroyed while swiping.
                    viewPager.setOffscreenPageLimit(5);
                    // A single tab hides the tab strip. Otherwise the strip is linked to the pager
                    // and starts on the first tab.
                    if (moduleBean.getItems().size() == 1) {
                        sliTab.setVisibility(View.GONE);
                    } else {
                        sliTab.setViewPager(viewPager);
                        sliTab.setCurrentTab(0);
                    }
                    break;
            }
        }
    }

    @Override
    public void onError(int code, String errorMsg, String flag) {
        // Only the module request switches to the error page.
        if ("module.item".equals(flag)) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        }
        super.onError(code, errorMsg, flag);

    }

    /**
     * Pager adapter over fixed lists. position indexes both the fragments and the titles, so the
     * two must have the same length.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        List<Fragment> mFragments = new ArrayList<>();
        String[] mTitles;

        public MyPagerAdapter(FragmentManager fm, String[] titles, List<Fragment> mFragments) {
            super(fm);
            this.mFragments = mFragments;
            this.mTitles = titles;
        }


        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }
}
