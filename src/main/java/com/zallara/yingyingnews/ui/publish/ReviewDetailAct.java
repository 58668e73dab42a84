/*
 * Shows the reviews of one company, split into tabs by review type. initData reads companyNo from
 * the launching intent and requests "review.type.item" from the gateway with no parameters. On a
 * 200 reply, updateView parses the data into ReviewTypeItemBean objects and builds one child
 * fragment per type, each given the company number and that type as a string. It then feeds the
 * titles and fragments to a FragmentPagerAdapter on the pager and attaches the tab strip, which is
 * hidden when only one type comes back. onResume and onPause open and close a "点评" page-tracking
 * span.
 */
package com.zallara.yingyingnews.ui.publish;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.github.mzule.activityrouter.annotation.Router;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kennyc.view.MultiStateView;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.flux.stores.Store;
import com.tendcloud.tenddata.TCAgent;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.ReviewTypeItemBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.ui.publish.adapter.CompanyDpAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Router("page/assessList")
public class ReviewDetailAct extends BaseFluxActivity<HomeStore, HomeActions> {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.toolbar_iv_right)
    ImageView toolbarIvRight;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.sliTab)
    SlidingTabLayout sliTab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    CompanyDpAdapter adapter;

    private int itemtype;
    private int curState;
    private int curPage;
    private String companyNo;

    @Override
    protected boolean flux() {
        return true;
    }


    @Override
    public int getLayoutId() {
        return R.layout.act_review_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // If the extra is missing this is null, and it is handed unchanged to every child
        // fragment.
        companyNo = getIntent().getStringExtra("companyNo");
        setup("点评", R.mipmap.res_ic_back, view -> {
            finish();
        });
        // An empty parameter map is sent; the type list does not depend on companyNo.
        actionsCreator().gateway(this, "review.type.item", new HashMap<String, Object>());
    }


    @Override
    public void setListener() {

    }


    /**
     * Rebuilt on each "review.type.item" success, with one title per returned type in server
     * order.
     */
    String[] mTitles;

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        if (event.code == 200) {
            String type = event.url;
            if (type.equals("review.type.item")) {
                Gson gson = new Gson();
                // Gson needs the TypeToken to deserialize into a generic List; the payload is
                // taken from event.data's string form.
                List<ReviewTypeItemBean> data = gson.fromJson(event.data.toString(),
                        new TypeToken<List<ReviewTypeItemBean>>() {
                        }.getType());

                // Marks the first type as selected and remembers its type number, which
                // corresponds to tab 0 selected below; an empty list skips this step.
                if (data.size() > 0) {
                    ReviewTypeItemBean reviewTypeItemBean = data.get(0);
                    reviewTypeItemBean.setSelect(true);
                    itemtype = data.get(0).getItemType();
                }
                List<Fragment> mFragments = new ArrayList<>();
                mTitles = new String[data.size()];
                for (int i = 0; i < data.size(); i++) {
                    mTitles[i] = data.get(i).getItemName();
                    // The type number is passed as text, for example type 3 becomes "3".
                    mFragments.add(ReviewDetailChildFmt.newInstance(companyNo, data.get(i).getItemType() + ""));
                }
                viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), mTitles, mFragments));
                // Setting the limit to the page count keeps every tab's fragment alive, so
                // switching tabs never recreates a child.
                viewPager.setOffscreenPageLimit(mTitles.length);
                // With exactly one type there is nothing to switch between, so the tab strip is
                // hidden and the pager shows that one page.
                if (data.size() == 1) {
                    sliTab.setVisibility(View.GONE);
                } else {
                    sliTab.setViewPager(viewPager);
                    sliTab.setCurrentTab(0);
                }

            }
        }
    }


    /**
     * Serves fragments that were all created up front; getItem returns the stored instance for a
     * position, and titles and fragments share the same index.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        String[] mTitles;
        List<Fragment> mFragments = new ArrayList<>();

        public MyPagerAdapter(FragmentManager supportFragmentManager, String[] titles, List<Fragment> mFragments) {
            super(supportFragmentManager);
            this.mFragments = mFragments;
            this.mTitles = titles;
        }


        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Relies on mTitles having the same length and order as mFragments, which the building
            // loop guarantees.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }


    @Override
    public void onPause() {
        // Ends the span under the same name that onResume starts, so each visible period is
        // tracked once.
        TCAgent.onPageEnd( getApplicationContext(), "点评");
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart( getApplicationContext(), "点评");
    }

}
