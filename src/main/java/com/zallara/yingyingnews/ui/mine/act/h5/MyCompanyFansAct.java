/*
 * Shows a company's fan list in a bridge web view for the company number passed in the launching
 * intent, and is reachable through the router path in its annotation. As the page's IWebParent, it
 * hands the container its web view, toolbar, progress bar and plugin map, and answers the other
 * callbacks with null, false or no-op stubs. initData reads the company number first, then sets up
 * the title bar, scroll fade, web clients and cookies before loading, and it reloads on a bus
 * message. Lifecycle callbacks report page timing to TCAgent and send show, hide and unload events
 * into the page.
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
 * 企业粉丝
 */
@Router("page/storeFansList")
public class MyCompanyFansAct extends BaseFluxActivity<HomeStore, HomeActions> implements IWebParent {
    String articleId;
    /**
     * Read from the intent in initData and only used to build the load URL, so it must be set
     * before onInitAndLoad runs.
     */
    private String companyNo;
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

    private boolean isHidden = false;
    /**
     * Cached height of the toolbar container in pixels. It is 0 until a scroll happens after
     * layout, and the fade does nothing while it is 0.
     */
    private int mTitleHeight = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_note_detail_test;
    }

    @Override
    public void initData(Bundle bundle) {
        LAConfig.init(null);
        // If the intent has no companyNo extra, this stays null and the URL later carries the text
        // "null".
        companyNo = getIntent().getStringExtra("companyNo");
        //初始化标题栏
        setup("", R.mipmap.res_ic_back,
                v -> onBackPressed());

        // The order matters: the clients and cookie sync must be in place before onInitAndLoad
        // issues the first request.
        initScroll();
        onSetWebViewClient();
        sysnCookies();
        onInitAndLoad();
        // A bus message with what equal to 1011 reloads the page with the same URL; other codes
        // are ignored.
        registerRxBus(msg -> {
            if (1011 == msg.what) {
                mWebView.reload();
            }
        });
    }

    private void initScroll() {
        //webview  滚动监听

        mWebView.setOnWebScrollChangedListener(new LABridgeWebView.OnWebScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                if (mTitleHeight <= 0) {
                    // Measures the whole toolbar container, which is the same view returned by
                    // getToolBar.
                    mTitleHeight = ll_toolbar.getHeight();
                }
                if (mTitleHeight > 0) {
                    // The offset is capped at the container height before dividing; with a 150 px
                    // container, t = 75 gives 0.5 and anything from 150 up gives 1.0.
                    changeTitleBg((float) Math.min(t, mTitleHeight) / mTitleHeight);
                }
            }


        });
    }

    /**
     * 根据比例变化title颜色
     */
    private void changeTitleBg(float mScale) {
        // The ratio is scaled to 0 to 255 and truncated; 0.5 becomes 127. The title background
        // therefore darkens to opaque black over the first container height of scrolling.
        int alpha = (int) (255 * mScale);
        int color = Color.argb(alpha, 0, 0, 0);
        toolbarTitle.setBackgroundColor(color);
    }


    @Override


    public LABridgeWebView getWebView() {
        return mWebView;
    }

    @Override
    public LinearLayout getToolBar() {
        return ll_toolbar;
    }

    @Override
    public String getWebFolder() {
        return null;
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    public void setTitleName(String s) {
        try {
            // Empty titles, addresses starting with "47." or "192.", and any title containing
            // "m.app" leave the current text unchanged. Exceptions are swallowed so a title update
            // never breaks the page.
            if (!TextUtils.isEmpty(s) && !s.matches("(?s)(\\w+://)?(47|192)\\..*") && !s.contains("m.app")) {
                toolbarTitle.setText(s);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Created empty once per activity; getPluginObjects returns this same instance each time, so
     * changes made through it persist.
     */
    private Map<String, LABasePlugin> mPluginObjects = new HashMap<>();

    @Override
    public Map<String, LABasePlugin> getPluginObjects() {
        return mPluginObjects;
    }

    @Override
    public ContainerTitleView getBaseTitleBar() {
        return null;
    }


    @Override
    public String getWebUrl() {
        return null;
    }

    @Override
    public void setBackListener(boolean isBack) {

    }

    protected void sysnCookies() {
        // Syncs cookies for a fixed address that shares its prefix with the URL built in
        // getLoadPath; this runs before the load.
        AppUtil.getInstance().synCookiesSotre(getContext(), "https://m.app.example/pathfinder/ftl/page.htm?");
    }

    protected void onSetWebViewClient() {
        // WalletWebClient takes the activity twice, as the Activity and as the IWebParent, and
        // adds per-load error tracking.
        mWebView.setWebViewClient(new WalletWebClient(this, this));
        mWebView.setWebChromeClient(new LAChromeClient(this, this));

    }

    @Override
    public void setListener() {

    }

    @Override
    public View getContentRoot() {
        return null;
    }

    @Override
    public boolean isShowLoadProgress() {
        return true;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public boolean removeActivityFromStack() {
        return false;
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return null;
    }

    @Override
    public void refresh(boolean b) {

    }

    @Override
    public OnInterruptedCmdListener getOnInterruptedCmdListener() {
        return null;
    }

    @Override
    public Map<String, String> getContainerHeaderMap() {
        // Each call returns a new empty map, so the load sends no extra headers and no entries
        // persist between calls.
        return new HashMap<String, String>();
    }

    @Override
    public void showLoadingView(String msg) {
        // The message is not shown; only the base activity's generic loading indicator appears.
        showLoading();
    }

    @Override
    public void hideLoadingView() {
        hideLoading();
    }

    @Override
    public void setOnNotifyPluginEventListener(LABridgeActivity.OnNotifyPluginEventListener OnNotifyPluginEventListener) {

    }

    @Override
    public void setPhotoInfo(PickPhotoInfo pickPhotoInfo) {

    }

    protected void onInitAndLoad() {

        // The URL is built by getLoadPath at the moment of the call, so it uses whatever companyNo
        // holds then.
        mWebView.loadUrl(getLoadPath(), getContainerHeaderMap());
    }

    @Override
    public String getLoadPath() {

        // companyNo is appended as-is, without URL encoding; for example, a value of 88 ends the
        // query with companyNo=88.
        return "https://m.app.example/pathfinder/ftl/page.htm?fn=companyFans&actionName=company.favorite.user&companyNo=" + companyNo;
    }

    @Override
    public void onPause() {
        // End is logged before super.onPause, while start is logged after super.onResume, which
        // brackets the visible period.
        TCAgent.onPageEnd(getApplicationContext(), "企业粉丝列表");
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getApplicationContext(), "企业粉丝列表");
        // Sent on each resume, the first one included, so the page hears about every return to the
        // foreground.
        LAHelper.executeNotifyEvent(getWebView(), "onpageshow", null);

    }

    @Override
    public void onStop() {
        super.onStop();
        // Uses stop rather than pause, so the page is told it is hidden only when the activity is
        // no longer visible.
        LAHelper.executeNotifyEvent(getWebView(), "onpagehide", null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, as the final event the page receives from this activity.
        LAHelper.executeNotifyEvent(getWebView(), "onunload", null);
    }

    /**
     * Because onPageFinished is also called after a failed load, the flag set in onReceivedError
     * keeps hideErrorView from running for that load.
     */
    private class WalletWebClient extends LAWebViewClient {
        private static final String TAG = "WalletWebClient";
        /**
         * 是否加载错误
         */
        private boolean isFailed = false;

        public WalletWebClient(Activity activity, IWebParent iwebparent) {
            super(activity, iwebparent);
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
            if (!isFailed) {
                hideErrorView();
            }
            // Cleared after every finish, so each new load starts with no error recorded and a
            // successful retry hides the error view.
            isFailed = false;
        }
    }

    private void hideErrorView() {
    }

    private void showNetErrorView() {
    }

}
