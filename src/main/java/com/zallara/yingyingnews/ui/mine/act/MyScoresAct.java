/*
 * Shows the user's points balance above two tabs, earning points and the points log, and talks to
 * the tab pages only through RxBus messages. Pull-to-refresh posts message 1019 and does not fetch
 * anything itself. A 1006 message stops the spinner and shows its text as the balance. A 1020
 * message switches to the log tab and posts 1019 again. Tapping ll_cz fetches a login URL with
 * "duiba.autoLogin" and opens it in CommonWebviewAct. The toolbar's right text opens a rules page.
 */
package com.zallara.yingyingnews.ui.mine.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.github.mzule.activityrouter.annotation.Router;
import com.zalbemex.base.utils.RxBusMessage;
import com.zalbemex.base.utils.RxBusUtil;
import com.zalbemex.common.base.webview.CommonWebviewAct;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.flux.stores.Store;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.activity.h5.UtilWebviewActs;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.ui.mine.fmt.ScoreBottomFmt;
import com.zallara.yingyingnews.ui.mine.fmt.ScoreBottomLogFmt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 类描述：   我的积分
 */
@Router("page/integral")
public class MyScoresAct extends BaseFluxActivity<HomeStore, HomeActions> {
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.ll_cz)
    LinearLayout ll_cz;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.sliTab)
    SlidingTabLayout sliTab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbar_tv_right;
    String[] mTitles = {"赚积分", "积分流水"};

    @Override
    public void initData(Bundle bundle) {
        // Closes any UtilWebviewActs instance still open before this screen is set up.
        if (UtilWebviewActs.getIns() != null) {
            UtilWebviewActs.getIns().finish();
        }
        // Only pull-to-refresh is used; paging is left to the tabs.
        smartRefresh.setEnableLoadMore(false);
        setup("我的积分", R.mipmap.res_ic_back, view -> {
            finish();
        });
        toolbar_tv_right.setText("疑问");
        toolbar_tv_right.setVisibility(View.VISIBLE);
        List<Fragment> list = new ArrayList<>();
        list.add(ScoreBottomFmt.newInstance());
        list.add(ScoreBottomLogFmt.newInstance());
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), mTitles, list));
        // A limit of 2 keeps both tab fragments alive while switching.
        viewPager.setOffscreenPageLimit(list.size());
        sliTab.setViewPager(viewPager);
        sliTab.setCurrentTab(0);
        // The spinner keeps turning until a 1006 message arrives, since this listener only
        // broadcasts 1019.
        smartRefresh.setOnRefreshListener(refreshlayout -> {
            RxBusUtil.getIntanceBus().post(new RxBusMessage(1019));
        });
        registerRxBus(message -> {
            if (1006 == message.what) {
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
                // An empty or null text leaves the previous balance on screen.
                if (!TextUtils.isEmpty(message.msg)) {
                    tv_score.setText(message.msg + "");
                }
            }
            if (1020 == message.what) {
                // Index 1 is the points-log tab, the second entry of mTitles.
                sliTab.setCurrentTab(1);
                RxBusUtil.getIntanceBus().post(new RxBusMessage(1019));
            }
        });
    }

    private void getDbUrl() {
        // The matching hideLoading runs in updateView for every event, including non-200 ones.
        showLoading();
        HashMap<String, Object> param = new HashMap<>();
        actionsCreator().gateway(this, "duiba.autoLogin", param);
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        // This runs before the status check, so the loading indicator is hidden even when the
        // request fails.
        hideLoading();
        if (event.code != 200) {
            return;
        }
        switch (event.url) {
            case "duiba.autoLogin"://登录兑吧的url
                // The response data is used as the URL to open.
                startActivity(new Intent(mContext, CommonWebviewAct.class)
                        .putExtra("url", event.data.toString()));
                break;
        }
    }

    @Override
    public void setListener() {
        click(ll_cz).subscribe(o -> {
            getDbUrl();
        });
        click(toolbar_tv_right).subscribe(o -> {
            startActivity(new Intent(mContext, UtilWebviewActs.class)
                    .putExtra("urls", "http://app.example/web/rules.html"));
        });
    }

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_my_scores;
    }

    /**
     * Serves the two fixed tab fragments, with position i paired with title mTitles[i].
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
