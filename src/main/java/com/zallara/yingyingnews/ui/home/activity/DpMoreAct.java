/*
 * Shows the tabs of one configured module, one CommunityChildFmt page per module item, with a
 * search bar and back button above them; the activity answers two routes. initData reads
 * columnPlace and searchTip, shows the loading state and calls getData, which requests module.item
 * for that columnPlace. updateView builds titles and fragments from the response and attaches them
 * to the ViewPager and tab strip. onError shows the error state, and a tap on the state view
 * retries. modulelStr, set by getData, is the page name sent to TCAgent in onResume and onPause,
 * and it is also passed to each fragment.
 */
package com.zallara.yingyingnews.ui.home.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.github.mzule.activityrouter.annotation.Router;
import com.google.gson.Gson;
import com.kennyc.view.MultiStateView;
import com.zalbemex.base.app.RouterUtils;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.flux.stores.Store;
import com.tendcloud.tenddata.TCAgent;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.ModuleBean;
import com.zallara.yingyingnews.ui.community.CommunityChildFmt;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Router({"page/bizModule", "page/yelp"})
public class DpMoreAct extends BaseFluxActivity<HomeStore, HomeActions> {

    @BindView(R.id.sliTab)
    SlidingTabLayout sliTab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.et_search_title)
    TextView et_search_title;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    String[] mTitles;
    String searchTip;
    // Route extra naming the column to load; the field's default is replaced by whatever
    // getStringExtra returns, null included.
    String columnPlace = "";
    // Label shared by the analytics calls and the child fragments; it stays empty until getData
    // runs.
    String modulelStr = "";

    @Override
    public void initData(Bundle savedInstanceState) {
        columnPlace = getIntent().getStringExtra("columnPlace");
        searchTip = getIntent().getStringExtra("searchTip");
        if(!TextUtils.isEmpty(searchTip)){
            et_search_title.setHint(searchTip);
        }
        // 3 = loading
        multiStateView.setViewState(3);
        getData();
        // Clicking the state view, for example in its error state, fetches again and returns to
        // loading.
        click(multiStateView).subscribe(o -> {
            getData();
            multiStateView.setViewState(3);
        });
        click(ll_back).subscribe(o -> finish());
        click(rl_search).subscribe(o -> {
            RouterUtils.goAct(mContext, "qutanlu://page/search", "");
        });
        click(et_search_title).subscribe(o -> {
            RouterUtils.goAct(mContext, "qutanlu://page/search", "");
        });
    }

    private void getData() {
        HashMap<String, Object> map = new HashMap<>();
        modulelStr = "点评模版";
        map.put("columnPlace", columnPlace);
        actionsCreator().gateway(this, "module.item", map);
    }


    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        if (event.code == 200) {
            switch (event.url) {
                case "module.item":
                    List<Fragment> fragmentList = new ArrayList<Fragment>();
                    ModuleBean bean = new Gson().fromJson(event.data.toString(), ModuleBean.class);
                    // Any exception from reading the module name, such as a missing moduleItem, is
                    // swallowed and the title stays as it was.
                    try {
                        setup("" + bean.getModuleItem().getItemName());
                    } catch (Exception e) {
                    }
                    // 2 = empty, 0 = content
                    if (bean.getItems() == null || bean.getItems().size() == 0) {
                        multiStateView.setViewState(2);
                    } else {
                        multiStateView.setViewState(0);
                    }
                    // With null items the empty state is already shown, so no pager is built. An
                    // empty list still gets an adapter with zero pages.
                    if (bean.getItems() == null) {
                        break;
                    }
                    mTitles = new String[bean.getItems().size()];

                    // Titles and fragments are filled in the same loop, so index i in mTitles
                    // always matches fragment i in the adapter.
                    for (int i = 0; i < bean.getItems().size(); i++) {
                        mTitles[i] = bean.getItems().get(i).getItemTitle();
                        fragmentList.add(CommunityChildFmt.newInstance(bean.getItems().get(i).getModuleConfigId() + "", modulelStr));
                    }
                    viewPager.setAdapter(new MyPagerAdapter(
                            getSupportFragmentManager(), mTitles, fragmentList));
                    // Keeps up to five pages on each side of the current one alive, so nearby tabs
                    // keep their fragment views when the user switches.
                    viewPager.setOffscreenPageLimit(5);
                    // A single item hides the tab strip and leaves it unattached to the pager.
                    if(bean.getItems().size() == 1){
                        sliTab.setVisibility(View.GONE);
                    }else {
                        sliTab.setViewPager(viewPager);
                        sliTab.setCurrentTab(0);
                    }

                    break;
            }
        }
    }

    @Override
    public void onError(int code, String msg, String url) {
        if ("module.item".equals(url)) {
            // 1 = error
            multiStateView.setViewState(1);
        }
        super.onError(code, msg, url);
    }


    // Serves the prepared fragments by position. getCount follows the fragment list, so mTitles
    // must be at least as long.
    private class MyPagerAdapter extends FragmentPagerAdapter {
        String[] mTitles;
        List<Fragment> mFragments = new ArrayList<Fragment>();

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

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getApplicationContext(), modulelStr);
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getApplicationContext(), modulelStr);
    }

    @Override
    public void setListener() {

    }

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_dp_more;
    }
}
