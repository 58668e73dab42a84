/*
 * Hosts a web page in a bridge WebView that shows the follow list for the user whose id arrives in
 * the "otherUserId" intent extra. initData wires everything in a fixed order: the toolbar, the
 * scroll fade, the web and chrome clients, the cookie sync, and then the first load from
 * getLoadPath. The activity also acts as the IWebParent that the bridge clients query for the web
 * view, progress bar, title and plugin map, so most interface methods return a field or a fixed
 * value. Lifecycle callbacks send page show, hide and unload events into the page and pair TCAgent
 * page start and end calls.
 */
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
 * Registered with the activity router under the "page/myFollowList" route.
 */
@Router(value = {"page/myFollowList"})
public class MyFollowListAct extends BaseFluxActivity<HomeStore, HomeActions> implements IWebParent {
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
    // Cached toolbar height, used as the scroll distance over which the title background fades in;
    // it stays 0 until the toolbar has been laid out.
    private int mTitleHeight = 0;

    @BindView(R.id.ll_toolbar)
    LinearLayout ll_toolbar;
    // Read from the intent in initData; getLoadPath appends it to the page query, so it has to be
    // set before onInitAndLoad runs.
    private String otherUserId;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The container config is initialised with null before any of the web view setup below.
        LAConfig.init(null);

        otherUserId = getIntent().getStringExtra("otherUserId");
        setup("", R.mipmap.res_ic_back, v -> onBackPressed());
        initScroll();
        // The clients are attached before onInitAndLoad, so the first page's callbacks already
        // reach WalletWebClient and LAChromeClient, and the cookie sync also runs ahead of
        // loadUrl.
        onSetWebViewClient();
        sysnCookies();
        onInitAndLoad();

        // A bus message whose what equals 1011 reloads the current page; any other code is
        // ignored.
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
                // The height is read lazily on the first scroll, because getHeight returns 0
                // before layout; while it is still 0 the listener returns early, so the division
                // below never uses a zero height.
                if (mTitleHeight <= 0) {
                    mTitleHeight = toolbar.getHeight();
                }
                if (mTitleHeight <= 0) {
                    return;
                }
                // The scroll offset is clamped to the toolbar height and scaled to 0..1. With a
                // 150 px toolbar, t = 75 gives 0.5 and t = 300 gives 1.0.
                float alpha = (float) Math.min(t, mTitleHeight) / mTitleHeight;
                changeTitleBg(alpha);
            }
        });
    }

    private void changeTitleBg(float alpha) {
        // Only the alpha channel varies and RGB stays 0, so 0.5 becomes argb(127, 0, 0, 0) and 1.0
        // becomes fully opaque black.
        int color = Color.argb((int) (alpha * 255), 0, 0, 0);
        toolbarTitle.setBackgroundColor(color);
    }


    @Override
    public LinearLayout getToolBar() {
        return ll_toolbar;
    }


    protected void sysnCookies() {
        AppUtil.getInstance();
        // Cookies are synced for the same page base that getLoadPath builds its address on.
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

    // Returns null; this screen's title area is ll_toolbar, which getToolBar exposes.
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
        // leaves the previous toolbar text in place. Exceptions from setText are swallowed.
        try {
            // Ignore titles that are just the page's IP or host
            if (!TextUtils.isEmpty(title) && !title.matches("(?s)(\\w+://)?(47|192)\\..*") && !title.contains("m.feedsite")) {
                // A readable title such as "Following" passes all three checks and replaces the
                // toolbar text.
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


    // The plugin map handed out by getPluginObjects. The field initialiser runs at construction,
    // so the map is non-null and empty before any interface method is called.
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
        // The query carries the fixed followList function name plus otherUserId; if the extra was
        // missing, string concatenation inserts the text "null".
        return "https://m.feedsite.example/pathfinder/ftl/page.htm?fn=followList&otherUserId=" + otherUserId;
    }

    @Override
    public Map<String, String> getContainerHeaderMap() {
        // Each call returns a new empty map, so the load sends no extra headers.
        return new HashMap<>();
    }

    @Override
    public void setPhotoInfo(PickPhotoInfo pickPhotoInfo) {

    }

    // Web client that tracks whether the current load hit an error, so that onPageFinished can
    // tell a failed load from a good one.
    private class WalletWebClient extends LAWebViewClient {
        private static final String TAG = "WalletWebClient";
        /**
         * Set by onReceivedError and cleared at the end of onPageFinished, so it covers one load
         * at a time.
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
            // After a failed load hideErrorView is skipped. The flag is then reset so the next
            // load, such as a later reload, starts clean.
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
        // Loads getLoadPath with the headers from getContainerHeaderMap. It is called once from
        // initData; the bus handler reloads instead.
        mWebView.loadUrl(getLoadPath(), getContainerHeaderMap());
    }

    @Override
    public void onPause() {
        // Page timing ends before super.onPause, while onResume starts it after super.onResume, so
        // each visible stretch gives one start/end pair under the same page name.
        TCAgent.onPageEnd(getApplicationContext(),"我的关注列表");
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getApplicationContext(),"我的关注列表");
        // Tells the page it is shown; onStop sends the matching hide event and onDestroy sends
        // unload.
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
        // The unload event goes out after super.onDestroy has run.
        LAHelper.executeNotifyEvent(getWebView(), "onunload", null);
    }

    private void showNetErrorView() {
    }

    private void hideErrorView() {
    }
}
