/*
 * Shows a fans-list web page in the container's bridge WebView, for the user id passed in the
 * "otherUserId" intent extra. initData wires things in a fixed order: config init, toolbar, scroll
 * listener, web clients, cookie sync, and only then the page load, so the request goes out with
 * its clients and cookies already in place. Scrolling fades the title background from transparent
 * to black over the toolbar's height. As the IWebParent, the activity hands its WebView, progress
 * bar, toolbar and plugin map to the container classes. Lifecycle callbacks pass show, hide and
 * unload events to the page script, and page timing to TCAgent.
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
 * Callers should pass the user id as the "otherUserId" string extra. Without it, string
 * concatenation in getLoadPath ends the query with the text null.
 */
@Router("page/myFansList")
public class MyFansListAct extends BaseFluxActivity<HomeStore, HomeActions> implements IWebParent {


    String articleId;
    private boolean isHidden = false;
    /**
     * Cached height of ll_toolbar. It is 0 until a scroll event finds the view measured, and stays
     * fixed once it is positive.
     */
    private int mTitleHeight = 0;
    private String otherUserId;

    @BindView(R.id.webView)
    LABridgeWebView mWebView;
    @BindView(R.id.web_smoothprogressbar)
    ProgressBar progressBar;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_toolbar)
    LinearLayout ll_toolbar;



    /**
     * This class only creates this map and returns it through getPluginObjects, so any entries
     * come from callers of that method.
     */
    private Map<String, LABasePlugin> mPluginObjects = new HashMap<>();

    @Override
    public void initData(Bundle savedInstanceState) {

        // Runs before any container client or WebView setup below.
        LAConfig.init(null);

        // Must be read before onInitAndLoad, because getLoadPath builds the URL from this field.
        otherUserId = getIntent().getStringExtra("otherUserId");
        setup("", R.mipmap.res_ic_back, view -> this.onBackPressed());
        initScroll();
        onSetWebViewClient();
        sysnCookies();
        onInitAndLoad();

        // Only a message whose what equals 1011 reloads the current page; every other message is
        // ignored.
        registerRxBus(rxBusMessage -> {
            if (1011 == rxBusMessage.what) {
                mWebView.reload();
            }
        });
    }



    /**
     * Measures the toolbar lazily inside the listener rather than here, since its height can still
     * be 0 before layout. Scroll events that arrive while it is 0 are dropped instead of dividing
     * by zero.
     */
    private void initScroll() {
        mWebView.setOnWebScrollChangedListener(new LABridgeWebView.OnWebScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                if (mTitleHeight <= 0) {
                    mTitleHeight = ll_toolbar.getHeight();
                    if (mTitleHeight <= 0) {
                        return;
                    }
                }
                // The scroll offset is clamped to the toolbar height. With a height of 120, t = 30
                // gives 0.25 and t = 300 gives 1.0, so the fade ends once the page has scrolled
                // one toolbar height.
                float percent = (float) Math.min(t, mTitleHeight) / mTitleHeight;
                changeTitleBg(percent);
            }
        });
    }

    /**
     * Maps 0..1 to an alpha of 0..255 on black. Percent 0.25 gives (int) 63.75 = 63, and 1.0 gives
     * fully opaque. Only the title TextView is tinted, although the height comes from ll_toolbar.
     */
    private void changeTitleBg(float percent) {

        int alpha = (int) (percent * 255);
        int color = Color.argb(alpha, 0, 0, 0);

        toolbarTitle.setBackgroundColor(color);
    }

    @Override
    public LinearLayout getToolBar() {
        return ll_toolbar;
    }


    /**
     * 同步Cookies
     */
    protected void sysnCookies() {
        AppUtil.getInstance();
        // Copies cookies into the WebView for the page's host before onInitAndLoad runs, so the
        // first request already carries them.
        AppUtil.synCookiesSotre(getContext(), "https://m.newsportal.example/pathfinder/ftl/page.htm?");
    }

    /**
     * 设置WebView.
     */
    protected void onSetWebViewClient() {

        // WalletWebClient adds error tracking on top of LAWebViewClient. This activity is passed
        // both as the Activity and as the IWebParent.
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
    public void setListener() {

    }

    @Override
    public boolean isShowLoadProgress() {
        return true;
    }

    @Override
    public void refresh(boolean clearHistory) {
    }


    @Override
    public void showLoadingView(String text) {
        showLoading();
    }

    @Override
    public void hideLoadingView() {
        hideLoading();
    }


    @Override
    public String getWebUrl() {
        return null;
    }

    @Override
    public Map<String, LABasePlugin> getPluginObjects() {
        return mPluginObjects;
    }


    protected void onInitAndLoad() {
        // getContainerHeaderMap returns an empty map, so no extra request headers are added to
        // this load.
        mWebView.loadUrl(getLoadPath(), getContainerHeaderMap());
    }

    @Override
    public String getLoadPath() {
        // The user id read in initData is appended as the last query parameter, exactly as it was
        // received.
        return "https://m.newsportal.example/pathfinder/ftl/page.htm?fn=fansList&otherUserId="+otherUserId;
    }

    @Override
    public Map<String, String> getContainerHeaderMap() {
        return new HashMap<>();
    }

    @Override
    public String getWebFolder() {
        return null;
    }

    @Override
    public void setTitleName(String name) {

        try {
            // Empty titles, addresses starting with "47." or "192.", and titles containing
            // "m.newsportal" leave the current title unchanged. Any exception thrown here is
            // swallowed.
            if (!TextUtils.isEmpty(name) && !name.matches("(?s)(\\w+://)?(47|192)\\..*") && !name.contains("m.newsportal")) {
                toolbarTitle.setText(name);
            }
        }catch (Exception e){

        }
    }


    @Override
    public OnInterruptedCmdListener getOnInterruptedCmdListener() {
        return null;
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
    public void setPhotoInfo(PickPhotoInfo photoInfo) {

    }

    @Override
    public View getContentRoot() {
        return null;
    }

    @Override
    public Activity getActivity() {
        return this;
    }


    @Override
    public void setBackListener(boolean backFrom) {

    }

    @Override
    public boolean removeActivityFromStack() {
        return false;
    }


    @Override
    public void onPause() {
        // Reported before super.onPause, under the same page name that onResume starts. Each
        // resume therefore opens one timed span and the next pause closes it.
        TCAgent.onPageEnd(getApplicationContext(), "我的粉丝列表");//统计页面
        super.onPause();


    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getApplicationContext(), "我的粉丝列表");

        // Tells the page script it is visible again; onStop sends the matching "onpagehide".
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
        // Sent after super.onDestroy, as the last event the page receives from this activity.
        LAHelper.executeNotifyEvent(getWebView(), "onunload", null);
    }


    @Override
    public void setOnNotifyPluginEventListener(LABridgeActivity.OnNotifyPluginEventListener notifyPluginEventListener) {

    }

    /**
     * isFailed is set by onReceivedError and read by the next onPageFinished. If a load fails, the
     * error view is left up and the flag is reset; if the following reload succeeds, its
     * onPageFinished finds the flag false and calls hideErrorView.
     */
    private class WalletWebClient extends LAWebViewClient {

        private static final String TAG = "WalletWebClient";
        private boolean isFailed = false;

        public WalletWebClient(Activity activity, IWebParent iContainer) {
            super(activity, iContainer);
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            isFailed = true;
            showNetErrorView();
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            if (!isFailed) {
                hideErrorView();
            }
            // Reset after every finish so that one failed load does not keep the error view up on
            // later loads.
            isFailed = false;
        }
    }

    private void hideErrorView() {

    }

    private void showNetErrorView() {

    }

    @Override
    public int getLayoutId() {
        // This layout must contain all six ids bound in MyFansListAct_ViewBinding, since each
        // lookup there is required.
        return R.layout.act_note_detail_test;
    }




}
