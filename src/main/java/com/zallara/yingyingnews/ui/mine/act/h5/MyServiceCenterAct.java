/*
 * Hosts a bridge web view that loads one fixed service-center page, and implements IWebParent so
 * that the container's web and chrome clients can reach this activity's toolbar, progress bar, web
 * view, plugin map and loading view. initData wires the back button, the title fade on scroll and
 * both clients, then calls the cookie helper and loads the page. A later RxBus message can reload
 * the page. The lifecycle callbacks report page start and end to TCAgent and pass onpageshow,
 * onpagehide and onunload events into the loaded page through LAHelper.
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

public class MyServiceCenterAct extends BaseFluxActivity<HomeStore, HomeActions> implements IWebParent {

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
    @BindView(R.id.ll_toolbar)
    LinearLayout ll_toolbar;
    String articleId;

    private boolean isHidden = false;
    /**
     * Holds the title view's height in pixels once it is known; 0 means it has not been read yet.
     */
    private int mTitleHeight = 0;
    /**
     * The same map instance is returned on every getPluginObjects call, so entries added by
     * callers stay for the life of this activity.
     */
    private Map<String, LABasePlugin> mPluginObjects = new HashMap<String, LABasePlugin>();

    @Override
    public void initData(Bundle bundle) {
        LAConfig.init(null);
        // Empty initial title with a back icon; the page can set the title later through
        // setTitleName.
        setup("", R.mipmap.res_ic_back, view -> {
            onBackPressed();
        });
        initScroll();
        // Both clients are installed before the load in onInitAndLoad, so the first page load
        // already goes through WalletWebClient and LAChromeClient.
        onSetWebViewClient();
        sysnCookies();
        onInitAndLoad();
        // 1011: reload the page
        registerRxBus(rxBusMessage -> {
            if (1011 == rxBusMessage.what) {
                mWebView.reload();
            }
        });
    }

    private void initScroll() {

        mWebView.setOnWebScrollChangedListener(new LABridgeWebView.OnWebScrollChangedListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {
                // The height is read on the first scroll rather than in initData, because a view's
                // height is still 0 before layout.
                if (mTitleHeight == 0) {
                    mTitleHeight = toolbarTitle.getHeight();
                }
                // Scroll offset scaled to 0..1 and capped at the title height; with a 120 px
                // title, y = 60 gives 0.5 and any y of 120 or more gives 1.
                float alpha = (float) Math.min(y, mTitleHeight) / mTitleHeight;
                changeTitleBg(alpha);
            }
        });
    }

    private void changeTitleBg(float alpha) {
        // Black with the alpha scaled to 0..255; alpha 0.5 gives (int) 127.5 = 127, a
        // half-transparent black title background.
        int rgba = Color.argb((int) (alpha * 255), 0, 0, 0);
        toolbarTitle.setBackgroundColor(rgba);
    }

    protected void sysnCookies() {
        AppUtil.getInstance();
        // Passes the context and a fixed page address to AppUtil.synCookiesSotre, which runs
        // before the page load in initData.
        AppUtil.synCookiesSotre(getContext(), "https://m.newsapp.example/pathfinder/ftl/page.htm?");
    }

    protected void onSetWebViewClient() {

        // This activity is passed both as the Activity and as the IWebParent that the client calls
        // back into.
        mWebView.setWebViewClient(new WalletWebClient(this, this));
        mWebView.setWebChromeClient(new LAChromeClient(this, this));
    }

    @Override
    public void setBackListener(boolean bIsBack) {

    }

    @Override
    public void setOnNotifyPluginEventListener(LABridgeActivity.OnNotifyPluginEventListener pOnNotifyPluginEventListener) {

    }

    @Override
    public void setTitleName(String pTitle) {
        try {
            // An empty title, an address starting with "47." or "192.", or one containing
            // "m.newsapp" is ignored and the current title stays.
            if (!TextUtils.isEmpty(pTitle) && !pTitle.matches("(?s)(\\w+://)?(47|192)\\..*") && !pTitle.contains("m.newsapp")) {
                this.toolbarTitle.setText(pTitle);
            }
        } catch (Exception pE) {
        }
    }

    @Override
    public void setListener() {

    }

    @Override
    public void refresh(boolean bIsRefresh) {

    }

    @Override
    public void setPhotoInfo(PickPhotoInfo info) {

    }

    @Override
    public LinearLayout getToolBar() {
        return ll_toolbar;
    }

    @Override
    public LABridgeWebView getWebView() {
        return mWebView;
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    public OnInterruptedCmdListener getOnInterruptedCmdListener() {
        return null;
    }

    @Override
    public Map<String, LABasePlugin> getPluginObjects() {
        return mPluginObjects;
    }

    @Override
    public Map<String, String> getContainerHeaderMap() {
        // A new empty map on each call, so the page load sends no extra request headers.
        return new HashMap<String, String>();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showLoadingView(String pTips) {
        // The tip text is ignored; the base class's plain loading view is shown.
        showLoading();
    }

    @Override
    public void hideLoadingView() {
        hideLoading();
    }

    protected void onInitAndLoad() {
        // Loads the fixed address from getLoadPath with the empty header map.
        mWebView.loadUrl(getLoadPath(), getContainerHeaderMap());
    }

    @Override
    public void onPause() {
        // The same page name is used here and in onResume so that each TCAgent page start is
        // paired with a matching end.
        TCAgent.onPageEnd(getApplicationContext(), "客服中心");
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getApplicationContext(), "客服中心");
        // Sent on every resume, including the first one after creation, so the page is told each
        // time it becomes visible again.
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
        // Sent after the base class has torn down, while mWebView still holds its reference.
        LAHelper.executeNotifyEvent(getWebView(), "onunload", null);
    }

    private void showNetErrorView() {

    }

    private void hideErrorView() {

    }

    /**
     * Tracks whether the current load failed: onReceivedError sets the flag, and onPageFinished
     * hides the error view only when no error was seen, then clears the flag for the next load.
     */
    private class WalletWebClient extends LAWebViewClient {

        private static final String TAG = "WalletWebClient";
        private boolean isFailed = false;

        public WalletWebClient(Activity pActivity, IWebParent pWebParent) {
            super(pActivity, pWebParent);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String
                description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            isFailed = true;
            showNetErrorView();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (!isFailed) {
                hideErrorView();
            }
            // Reset after every finished page so that a failure on one load does not keep the
            // error view on the next one.
            isFailed = false;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_note_detail_test;
    }

    @Override
    public ContainerTitleView getBaseTitleBar() {
        return null;
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return null;
    }

    @Override
    public View getContentRoot() {
        return null;
    }

    @Override
    public boolean removeActivityFromStack() {
        return false;
    }

    @Override
    public String getLoadPath() {

        // The fixed address that onInitAndLoad loads.
        return "https://yun.newsapp.example/service_center.html";
    }

    @Override
    public String getWebUrl() {
        return null;
    }

    @Override
    public boolean isShowLoadProgress() {
        // Asks the container to drive the progress bar while pages load.
        return true;
    }

    @Override
    public String getWebFolder() {
        return null;
    }
}
