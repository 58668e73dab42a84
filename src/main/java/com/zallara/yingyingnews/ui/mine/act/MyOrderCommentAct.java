/*
 * Shows every review of one product, split into one tab per review category. It reads skuId from
 * the launching intent and asks the gateway for the category list with "app.enum.list". When the
 * answer arrives, updateView builds one MyOrderCommentChildFmt per category from skuId and that
 * category's value, and titles each tab with the category's remark. Pause and resume report time
 * spent on the page to TCAgent.
 */
package com.zallara.yingyingnews.ui.mine.act;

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
import com.zallara.yingyingnews.ui.bean.CommentTypeBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.ui.publish.adapter.CompanyDpAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Router("page/goods_yelp_list")
public class MyOrderCommentAct extends BaseFluxActivity<HomeStore, HomeActions> {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_iv_right)
    ImageView toolbarIvRight;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.sliTab)
    SlidingTabLayout sliTab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    private int curPage;
    private int curState;
    private String skuId;
    private String itemtype;
    String[] mTitles;
    CompanyDpAdapter adapter;

    @Override
    public void initData(Bundle bundle) {
        // Without the "skuId" extra this is null, and it is still handed to every child fragment.
        skuId = getIntent().getStringExtra("skuId");
        setup("所有评价", R.mipmap.res_ic_back, view -> {
            finish();
        });
        // Asks for the allowed values of comment_point in goods_comment; each value becomes one
        // tab.
        HashMap<String, Object> param = new HashMap<>();
        param.put("tableName", "goods_comment");
        param.put("columName", "comment_point");
        actionsCreator().gateway(this, "app.enum.list", param);

    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        // Non-200 events are dropped, so a failed category request leaves the pager with no
        // adapter and no tabs.
        if (event.code != 200) {
            return;
        }
        switch (event.url) {
            case "app.enum.list"://获取评价分类
                Gson gson = new Gson();
                // event.data must be a JSON array of CommentTypeBean; an empty array gives zero
                // tabs.
                List<CommentTypeBean> listType = gson.fromJson(event.data.toString(),
                        new TypeToken<List<CommentTypeBean>>() {
                        }.getType());
                // Marks the first category as selected, matching the tab shown first at index 0.
                if (listType.size() > 0) {
                    listType.get(0).setSelect(true);
                    itemtype = listType.get(0).getValue();
                }
                List<Fragment> list = new ArrayList<>();
                // The titles and fragments are filled in the same loop, so index i of mTitles
                // always names fragment i.
                mTitles = new String[listType.size()];
                for (int i = 0; i < listType.size(); i++) {
                    mTitles[i] = listType.get(i).getRemark();
                    // The value is made a String by concatenation, so a null value reaches the
                    // fragment as the text "null".
                    list.add(MyOrderCommentChildFmt.newInstance(skuId, listType.get(i).getValue() + ""));
                }
                viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), mTitles, list));
                // A limit equal to the page count keeps every tab's fragment alive. With 3
                // categories the limit is 3, so switching tabs never tears down a loaded list.
                viewPager.setOffscreenPageLimit(mTitles.length);
                // A single category needs no tab strip, so the strip is hidden and that one page
                // shows alone.
                if (listType.size() == 1) {
                    sliTab.setVisibility(View.GONE);
                } else {
                    sliTab.setViewPager(viewPager);
                    sliTab.setCurrentTab(0);
                }
                break;
        }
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
        return R.layout.act_review_detail;
    }

    /**
     * Serves a fixed list of fragments built once from the categories. Position i returns fragment
     * i with title mTitles[i].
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

    @Override
    public void onPause() {
        // The page name here must match the one in onResume so TCAgent can pair start and end.
        TCAgent.onPageEnd(getApplicationContext(), "点评");
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getApplicationContext(), "点评");
    }
}
