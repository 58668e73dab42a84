package com.zallara.yingyingnews.ui.mine.act.h5;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.solvino.market.appcommon.utils.AppUtil;
import com.solvino.market.appcontainer.business.IWebParent;
import com.solvino.market.appcontainer.business.LABasePlugin;
import com.solvino.market.appcontainer.business.LABridgeActivity;
import com.solvino.market.appcontainer.business.LAChromeClient;
import com.solvino.market.appcontainer.business.LAConfig;
import com.solvino.market.appcontainer.business.LAWebViewClient;
import com.solvino.market.appcontainer.business.OnInterruptedCmdListener;
import com.solvino.market.appcontainer.business.jsondata.plugininfo.PickPhotoInfo;
import com.solvino.market.appcontainer.util.LAHelper;
import com.solvino.market.appcontainer.view.ContainerTitleView;
import com.solvino.market.appcontainer.view.LABridgeWebView;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.tendcloud.tenddata.TCAgent;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;

import java.util.HashMap;
import java.util.Map;

/**
 * Registered with the activity router under the "page/myHistoryList" route.
 */
@Router(value = {"page/myHistoryList"})
public class MyHistoryAct extends BaseFluxActivity<HomeStore, HomeActions> implements IWebParent {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.web_smoothprogressbar)
    ProgressBar progressBar;
    @BindView(R.id.webView)
    LABridgeWebView mWebView;
    String articleId;
    private boolean isHidden = false;
    // Cached height of ll_toolbar, used as the fade distance for the title background; it is 0
    // until first read.
    private int mTitleHeight = 0;

    @BindView(R.id.ll_toolbar)
    LinearLayout ll_toolbar;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The container config is initialised with null before the toolbar and web view are set
        // up.
        LAConfig.init(null);

        setup("", R.mipmap.res_ic_back, v -> onBackPressed());
        // The right-hand text view gets a label, is made visible and is coloured from a parsed hex
        // string.
        toolbarTvRight.setText("清空");
        toolbarTvRight.setVisibility(View.VISIBLE);
        toolbarTvRight.setTextColor(Color.parseColor("#FFD92F"));

        initScroll();
        // The clients are attached before onInitAndLoad so the first page's callbacks reach them,
        // and the cookie sync also runs ahead of loadUrl.
        onSetWebViewClient();
        sysnCookies();
        onInitAndLoad();

        // A bus message whose what equals 1011 reloads the page; any other code is ignored.
        registerRxBus(tRxBusMessage -> {
            if (1011 == tRxBusMessage.what) {
                mWebView.reload();
            }
        });
    }

    private void initScroll() {
        mWebView.setOnWebScrollChangedListener(new LABridgeWebView.OnWebScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Caches ll_toolbar's height when a scroll arrives while the cache is still 0.
                // Later scrolls reuse the cached value, and a 0 result is read again on the next
                // scroll.
                if (mTitleHeight == 0) {
                    mTitleHeight = ll_toolbar.getHeight();
                }
                // The offset is clamped to the bar height and scaled to 0..1. With a 120 px bar, t
                // = 30 gives 0.25, and any t of 120 or more gives 1.0.
                float alpha = (float) Math.min(t, mTitleHeight) / mTitleHeight;
                changeTitleBg(alpha);
            }
        });
    }

    private void changeTitleBg(float alpha) {
        // Only alpha changes, from 0 to 255, over black: 0.25 becomes argb(63, 0, 0, 0).
        int color = Color.argb((int) (alpha * 255), 0, 0, 0);
        toolbarTitle.setBackgroundColor(color);
    }


    @Override
    public LinearLayout getToolBar() {
        return ll_toolbar;
    }


    protected void sysnCookies() {
        AppUtil.getInstance();
        // Cookies are synced for the same page base that getLoadPath uses.
        AppUtil.synCookiesSotre(getContext(), "https://m.feedsite.example/pathfinder/ftl/page.htm?");
    }

    protected void onSetWebViewClient() {
        mWebView.setWebViewClient(new WalletWebClient(this, this));
        mWebView.setWebChromeClient(new LAChromeClient(this, this));
    }


    @Override
    public Activity getActivity() {
        return this;
    }

    // Returns null; the screen's title area is ll_toolbar, exposed through getToolBar.
    @Override
    public ContainerTitleView getBaseTitleBar() {
        return null;
    }

    @Override
    public LABridgeWebView getWebView() {
        return mWebView;
    }

    @Override
    public void refresh(boolean enable) {

    }

    @Override
    public boolean isShowLoadProgress() {
        return true;
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    public void setTitleName(String title) {
        // A title that is an address starting with "47." or "192.", or contains "m.feedsite",
        // keeps the previous toolbar text. Exceptions from setText are swallowed.
        try {
            // Ignore titles that are just the page's IP or host
            if (!TextUtils.isEmpty(title) && !title.matches("(?s)(\\w+://)?(47|192)\\..*") && !title.contains("m.feedsite")) {
                // A readable title such as "History" passes every check and replaces the toolbar
                // text.
                toolbarTitle.setText(title);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return null;
    }


    @Override
    public void setListener() {

    }

    @Override
    public View getContentRoot() {
        return null;
    }

    @Override
    public Map<String, LABasePlugin> getPluginObjects() {
        return mPluginObjects;
    }

    @Override
    public String getWebFolder() {
        return null;
    }

    @Override
    public String getWebUrl() {
        return null;
    }

    @Override
    public boolean removeActivityFromStack() {
        return false;
    }

    @Override
    public void setBackListener(boolean flag) {

    }


    // Plugin map returned by getPluginObjects. It is created when the activity is constructed, so
    // it is non-null and empty before any interface call.
    private Map<String, LABasePlugin> mPluginObjects = new HashMap<String, LABasePlugin>();

    @Override
    public OnInterruptedCmdListener getOnInterruptedCmdListener() {
        return null;
    }


    @Override
    public void setOnNotifyPluginEventListener(LABridgeActivity.OnNotifyPluginEventListener listener) {

    }

    @Override
    public String getLoadPath() {
        // The address is fixed: the page function and action name are constants, and nothing is
        // taken from the intent.
        return "https://m.feedsite.example/pathfinder/ftl/page.htm?fn=browsingHistory&actionName=bbs.article.view.history";
    }

    @Override
    public Map<String, String> getContainerHeaderMap() {
        // A new empty map on every call, so the load adds no headers.
        return new HashMap<>();
    }

    @Override
    public void setPhotoInfo(PickPhotoInfo pickPhotoInfo) {

    }

    // Web client that remembers whether the current load reported an error, so the finish callback
    // can react differently.
    private class WalletWebClient extends LAWebViewClient {
        private static final String TAG = "WalletWebClient";
        /**
         * Set in onReceivedError and reset at the end of onPageFinished, so it spans a single
         * load.
         */
        private boolean isFailed = false;

        public WalletWebClient(Activity activity, IWebParent webParent) {
            super(activity, webParent);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            isFailed = true;
            showNetErrorView();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // A failed load leaves the error view alone. Resetting the flag afterwards means a
            // later successful reload calls hideErrorView.
            if (!isFailed) {
                hideErrorView();
            }
            isFailed = false;
        }
    }

    @Override
    public void showLoadingView(String msg) {
        showLoading();
    }

    @Override
    public void hideLoadingView() {
        hideLoading();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_note_detail_test;
    }


    protected void onInitAndLoad() {
        // The only explicit load; the bus handler uses reload for later refreshes.
        mWebView.loadUrl(getLoadPath(), getContainerHeaderMap());
    }

    @Override
    public void onPause() {
        // TCAgent's page end is sent before super.onPause, and the matching start is sent after
        // super.onResume, giving one pair per visible stretch.
        TCAgent.onPageEnd(getApplicationContext(),"我的浏览记录");
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getApplicationContext(),"我的浏览记录");
        // The page gets "onpageshow" on every resume, matched by "onpagehide" in onStop.
        LAHelper.executeNotifyEvent(getWebView(), "onpageshow", null);
    }

    @Override
    public void onStop() {
        super.onStop();
        LAHelper.executeNotifyEvent(getWebView(), "onpagehide", null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // "onunload" is sent to the page after super.onDestroy.
        LAHelper.executeNotifyEvent(getWebView(), "onunload", null);
    }

    private void showNetErrorView() {
    }

    private void hideErrorView() {
    }
}
