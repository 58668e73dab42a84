/*
 * Shows an exposure article in a bridge web view, reached through the router path
 * "page/exposureDetail". initData enables hardware acceleration, reads articleId, adds a scroll
 * listener that darkens the title background as the page scrolls past the toolbar's height,
 * installs WalletWebClient and LAChromeClient, syncs cookies and loads the article; an RxBus
 * message whose what is 1011 reloads it. As the IWebParent it hands the bridge its views and
 * plugin map. Lifecycle hooks send onpageshow, onpagehide and onunload to the page and report page
 * timing to TCAgent.
 */
package com.zallara.yingyingnews.ui.home.activity.h5;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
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
 * 热文爆料(话题)详情页
 */
@Router("page/exposureDetail")
public class ExposureDetailActs extends BaseFluxActivity<HomeStore, HomeActions> implements IWebParent{
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_toolbar)
    LinearLayout ll_toolbar;
    @BindView(R.id.webView)
    LABridgeWebView mWebView;
    @BindView(R.id.web_smoothprogressbar)
    ProgressBar progressBar;

    private boolean isHidden = false;//是否隐藏title
    /**
     * Zero means the toolbar has not been measured yet; the scroll listener reads the real height
     * lazily on the first scroll, after layout.
     */
    private int mTitleHeight = 0;//标题栏 的高度

    /**
     * Read from the intent in initData and put unescaped into getLoadPath.
     */
    String articleId;//话题id

    /**
     * getPluginObjects returns this same instance on every call.
     */
    private Map<String, LABasePlugin> mPluginObjects = new HashMap<>();


    @Override
    public LinearLayout getToolBar() {
        return ll_toolbar;
    }

    /**
     * The window flag and all listeners are set before onInitAndLoad, so the first load already
     * uses them.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        setup("", R.mipmap.res_ic_back, view -> finish());
        LAConfig.init(null);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        articleId=getIntent().getStringExtra("articleId");
        initScroll();
        onSetWebViewClient();
        sysnCookies();
        onInitAndLoad();
        registerRxBus(rxBusMessage -> {
            if (1011 == rxBusMessage.what) {
                mWebView.reload();
            }
        });

    }
    /**
     * The scroll ratio is clamped to 0..1; with a 120 px toolbar, t=60 gives 0.5 and t=300 gives
     * 1.0.
     */
    private void initScroll() {
        //初始化滚动效果
        mWebView.setOnWebScrollChangedListener(new LABridgeWebView.OnWebScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                if (mTitleHeight == 0) {
                    mTitleHeight = toolbar.getHeight();
                }
                float precent = Math.min(t, mTitleHeight) / (float) mTitleHeight;
                changeTitleBg(precent);
            }
        });
    }
    /**
     * Maps 0..1 to alpha 0..255 on black; 0.5 gives alpha 127. Only the title text view's
     * background changes, not the whole toolbar.
     */
    private void changeTitleBg(float percent) {
        int alpha = (int) (255 * percent);
        int color = Color.argb(alpha, 0, 0, 0);
        toolbarTitle.setBackgroundColor(color);

    }
    /**
     * Runs before onInitAndLoad so the sync is done ahead of the first request.
     */
    protected void sysnCookies() {
        AppUtil.getInstance();
        AppUtil.synCookiesSotre(getContext(), "https://m.newsportal.example/pathfinder/ftl/page.htm?");
    }
    /**
     * Unlike the area page, a plain LAChromeClient is installed here, so there is no custom
     * full-screen video handling.
     */
    protected void onSetWebViewClient() {
        mWebView.setWebViewClient(new WalletWebClient(this, this));
        mWebView.setWebChromeClient(new LAChromeClient(this, this));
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
    public void setTitleName(String title) {
        try {
            // A title that is empty, is an address starting with "47." or "192.", or contains
            // "m.newsportal" is ignored and the toolbar keeps its text. Exceptions while setting it
            // are swallowed.
            if (!TextUtils.isEmpty(title) && !title.matches("(?s)(\\w+://)?(47|192)\\..*") && !title.contains("m.newsportal")) {
                toolbarTitle.setText(title);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public Map<String, LABasePlugin> getPluginObjects() {
        return mPluginObjects;
    }

    /**
     * Built on each call from the current articleId; "88" gives an address ending in articleId=88.
     */
    @Override
    public String getLoadPath() {
        return "https://m.newsportal.example/pathfinder/ftl/page.htm?fn=exposureDetails&actionName=bbs.article.detail&articleId="+articleId;
    }

    @Override
    public Map<String, String> getContainerHeaderMap() {
        return new HashMap<String, String>();
    }


    @Override
    public void refresh(boolean initiative) {

    }

    @Override
    public boolean removeActivityFromStack() {
        return false;
    }

    @Override
    public void setBackListener(boolean show) {

    }

    @Override
    public boolean isShowLoadProgress() {
        return true;
    }

    @Override
    public void showLoadingView(String s) {
        showLoading();
    }

    @Override
    public void hideLoadingView() {
        hideLoading();
    }
    /**
     * getContainerHeaderMap is empty here, so no extra headers are sent.
     */
    protected void onInitAndLoad() {
        getWebView().loadUrl(getLoadPath(), getContainerHeaderMap());
    }

    /**
     * Uses the same page name as onResume so the start and end reports match.
     */
    @Override
    public void onPause(){
        /**
         * 页面跳转统计
         */
        TCAgent.onPageEnd(getApplicationContext(), "曝光详情");
        super.onPause();

    }
    /**
     * onpageshow is sent on every resume, including the first one.
     */
    @Override
    public void onResume() {
        super.onResume();
        /**
         * 页面跳转统计
         */
        TCAgent.onPageStart(getApplicationContext(), "曝光详情");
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
    /**
     * onunload is sent after super.onDestroy, through the web view field this activity still
     * holds.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LAHelper.executeNotifyEvent(getWebView(), "onunload", null);
    }

    @Override
    public void setOnNotifyPluginEventListener(LABridgeActivity.OnNotifyPluginEventListener listener) {

    }

    @Override
    public void setPhotoInfo(PickPhotoInfo info) {

    }

    @Override
    public ContainerTitleView getBaseTitleBar() {
        return null;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return null;
    }


    @Override
    public String getWebUrl() {
        return null;
    }

    @Override
    public String getWebFolder() {
        return null;
    }

    @Override
    public OnInterruptedCmdListener getOnInterruptedCmdListener() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_note_detail_test;
    }


    @Override
    public void setListener() {

    }

    @Override
    public View getContentRoot() {
        return null;
    }

    /**
     * isFailed links the two callbacks: an error sets it, and the next onPageFinished calls
     * hideErrorView only if no error came during that load, then resets it for the next load.
     */
    private class WalletWebClient extends LAWebViewClient {
        private static final String TAG = "WalletWebClient";
        private boolean isFailed = false;

        public WalletWebClient(Activity context, IWebParent parent) {
            super(context, parent);
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            isFailed = true;
            showNetErrorView();

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (!isFailed) {
                hideErrorView();
            }
            isFailed = false;
        }
    }
    private void hideErrorView() {
    }
    private void showNetErrorView() {
    }
}
