/*
 * Shows search results for the keyword in the intent, split into one tab per result type. initData
 * shows the loading state and calls getData, which sends a "module.item" request with columnPlace
 * "searchV3". The reply arrives in updateView, which parses a ModuleBean and builds one titled
 * SearchResultFmt page per item. If the intent named a tab, updateView posts code 1012 on the bus,
 * and the subscriber set up in initData selects the tab with that title. A failed request shows
 * the error state, tapping the state view retries, and a search key press posts the new text on
 * the bus under code 1014.
 */
package com.zallara.yingyingnews.ui.home.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.EditText;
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
import com.zalbemex.base.utils.RxBusMessage;
import com.zalbemex.base.utils.RxBusUtil;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.flux.stores.Store;
import com.tendcloud.tenddata.TCAgent;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.ModuleBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.fmt.SearchResultFmt;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Router("page/searchResult")
public class SearchResultAct extends BaseFluxActivity<HomeStore, HomeActions> {
    /**
     * Tab titles from the latest "module.item" reply, in page order. The code 1012 subscriber
     * searches this array by title, so it only has content after updateView has built the pages.
     */
    String[] mTitles;
    @BindView(R.id.ll_x)
    LinearLayout llX;
    @BindView(R.id.tv_search_title)
    EditText tvSearchTitle;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.sliTab)
    SlidingTabLayout sliTab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    String searchName;
    private Handler handler;
    /**
     * Optional tab title from the intent. When it is set, that tab is selected once the pages
     * exist; otherwise the first tab is.
     */
    private String selectTabKey;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_search_result;
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getApplicationContext(), "搜索结果");

    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getApplicationContext(), "搜索结果");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        selectTabKey = getIntent().getStringExtra("selectTabKey");
        // The loading state is set before the first request, so the screen shows a spinner rather
        // than an empty pager while waiting.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        ((TextView) (multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.tv_emp_title))).setText("很抱歉未找到相关内容");
        ((TextView) (multiStateView.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.tv_emp_title))).setText("很抱歉未找到相关内容");
        searchName = getIntent().getStringExtra("searchName");
        tvSearchTitle.setText("" + searchName);
        getData();
        // Tapping the state view, such as the error or empty layout, repeats the same request and
        // returns to the loading state.
        click(multiStateView).subscribe(unit -> {
            getData();
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        });
        // Code 1012 selects the first tab whose title equals the message text. For example, titles
        // ["All","Video","Text"] with text "Video" stop the loop at i = 1 and select that tab. A
        // text that matches no title leaves the current tab as it is.
        registerRxBus(rxBusMessage -> {
            if (1012 == rxBusMessage.what) {
                for (int i = 0; i < mTitles.length; i++) {
                    if (rxBusMessage.msg.equals(mTitles[i])) {
                        sliTab.setCurrentTab(i);
                        break;
                    }
                }
            }
        });
        // Any message sent to this handler repeats the request; its queue is emptied in onDestroy.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                getData();
            }
        };
    }

    @Override
    public void setListener() {
        click(llX).subscribe(unit -> {
            onBackPressed();
        });
        tvSearchTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int action, KeyEvent keyEvent) {
                // Editor action id 3 with non-empty text posts that text on the bus under code
                // 1014 instead of requesting here. An empty field only shows a toast. Both
                // branches return true so the action is consumed, and any other action id is
                // passed on.
                if (action == 3) {
                    String charSequence = tvSearchTitle.getText().toString();
                    if (!TextUtils.isEmpty(charSequence)) {
                        RxBusUtil.getIntanceBus().post(new RxBusMessage(1014, charSequence));
                    } else {
                        showToast("请输入关键字");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        switch (event.code) {
            case 200:
                switch (event.url) {
                    case "module.item":
                        List<Fragment> mFragments = new ArrayList<Fragment>();
                        ModuleBean moduleBean = new Gson().fromJson(event.data.toString(), ModuleBean.class);
                        // A null or empty item list shows the empty state. A null list stops at
                        // the next check, while an empty one goes on and installs an adapter with
                        // no pages.
                        if (moduleBean.getItems() == null || moduleBean.getItems().size() == 0) {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                            ((TextView) (multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.tv_emp_title))).setText("很抱歉未找到相关内容");
                        } else {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        }
                        if (moduleBean.getItems() == null) {
                            break;
                        }
                        // Titles and fragments are filled in one loop, so index i of each belongs
                        // to the same item. Each page gets the item's search type as text plus the
                        // current keyword.
                        mTitles = new String[moduleBean.getItems().size()];
                        for (int i = 0; i < moduleBean.getItems().size(); i++) {
                            mTitles[i] = moduleBean.getItems().get(i).getItemTitle();
                            mFragments.add(SearchResultFmt.newInstance("" + moduleBean.getItems().get(i).getItemSearchType(), searchName));
                        }
                        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), mTitles, mFragments));
                        // Keeping every page alive means switching tabs does not recreate
                        // fragments or reload their results.
                        viewPager.setOffscreenPageLimit(mFragments.size());
                        sliTab.setViewPager(viewPager);
                        // Selection is sent through the bus, so it reaches the subscriber
                        // registered in initData, which matches by title rather than by index.
                        if (!TextUtils.isEmpty(selectTabKey)) {
                            RxBusUtil.getIntanceBus().post(new RxBusMessage(1012, selectTabKey));
                        } else {
                            sliTab.setCurrentTab(0);
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int i, String errorCode, String url) {
        // Only failures of the "module.item" request switch to the error state; every error is
        // still passed to the base handling afterwards.
        if ("module.item".equals(url)) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            ((TextView) (multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.tv_emp_title))).setText("很抱歉未找到相关内容");
        }
        super.onError(i, errorCode, url);
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            // Drops pending messages so the handler cannot call getData after the activity is
            // destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * The first load and every retry send the same request. The reply comes back as a store change
     * event in updateView, or through onError.
     */
    private void getData() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("columnPlace", "searchV3");
        actionsCreator().gateway(this, "module.item", param);
    }


    /**
     * Pager adapter over the parallel title and fragment lists built in updateView. getPageTitle
     * supplies the tab strip labels, so the title array must be at least as long as the fragment
     * list.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        List<Fragment> mFragments = new ArrayList<>();
        String[] mTitles;

        public MyPagerAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
            super(fm);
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
}
