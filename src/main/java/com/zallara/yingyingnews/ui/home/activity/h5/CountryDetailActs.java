/*
 * Shows an area profile web page inside a toolbar activity reached through the router path
 * "page/areaProfile". initData reads areaId, areaType and title from the intent, installs
 * BizWebClient and VideoClient on the bridge web view, syncs cookies and then loads the address
 * built by getLoadPath; an RxBus message whose what is 1011 reloads the page. The activity is also
 * the IWebParent the bridge clients ask for the web view, progress bar, toolbar and plugin map,
 * and several of those callbacks do nothing or return null. Lifecycle hooks report page start and
 * end to TCAgent and send onpageshow and onpagehide events into the page. VideoClient replaces the
 * screen with a full-screen video view and restores the saved orientation and system UI state when
 * that view is hidden.
 */
package com.zallara.yingyingnews.ui.home.activity.h5;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.solvino.market.appcontainer.compontent.popup.dialog.activeDialog.IWebClient;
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
 * 国家主页
 */
@Router("page/areaProfile")
public class CountryDetailActs extends BaseFluxActivity<HomeStore, HomeActions> implements IWebParent{
    /**
     * These views are filled in by CountryDetailActs_ViewBinding, so they are null before binding
     * and again after unbind.
     */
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
    @BindView(R.id.full_video)
    FrameLayout fullVideo;
    View customView;
    WindowManager windowManager;

    /**
     * initData overwrites these with intent extras, so a missing extra leaves null here and string
     * concatenation in getLoadPath writes the text "null" into the query.
     */
    String areaId="";
    String areaType="";

    String title="";

    /**
     * getPluginObjects hands out this same instance on every call, so whatever a caller stores in
     * it lasts as long as the activity.
     */
    private Map<String, LABasePlugin> mPluginObjects = new HashMap<>();
    private View fullScreenView = null;
    /**
     * Set through setClient; BizWebClient forwards load errors to it only when it is non-null.
     */
    IWebClient webClient;
    /**
     * Order matters: both clients are installed and cookies are synced before onInitAndLoad, so
     * the first request and its callbacks already see them.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        areaId=getIntent().getStringExtra("areaId");
        areaType=getIntent().getStringExtra("areaType");
        title=getIntent().getStringExtra("title");
        windowManager = getWindowManager();
        LAConfig.init(null);
        setup("", R.mipmap.res_ic_back, view -> finish());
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
     * VideoClient handles full-screen video; BizWebClient adds error forwarding on top of
     * LAWebViewClient.
     */
    protected void onSetWebViewClient() {
        mWebView.setWebViewClient(new BizWebClient(this, this));
        mWebView.setWebChromeClient(new VideoClient(this, this));
    }

    /**
     * Called from initData before onInitAndLoad, so the sync happens ahead of the first page
     * request.
     */
    protected void sysnCookies() {
        AppUtil.getInstance();
        AppUtil.synCookiesSotre(getContext(), "http://shop.example/supfront/");
    }

    /**
     * getContainerHeaderMap is always empty here, so the page loads with no extra request headers.
     */
    protected void onInitAndLoad() {
        getWebView().loadUrl(getLoadPath(), getContainerHeaderMap());
    }
    public void setClient(IWebClient client) {
        this.webClient = client;
    }
    @Override
    public WebView getWebView() {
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
            // "m.newsportal" leaves the toolbar text unchanged. Any exception while setting the
            // text is swallowed.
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
     * Rebuilt on each call from the current fields without escaping; areaId "12" and areaType "3"
     * give a query ending in areaId=12&areaType=3.
     */
    @Override
    public String getLoadPath() {
        return "https://m.newsportal.example/pathfinder/ftl/page.htm?fn=areaPage&areaId="+areaId+"&areaType="+areaType;
    }

    /**
     * Returns a new empty map on each call.
     */
    @Override
    public Map<String, String> getContainerHeaderMap() {
        return new HashMap<String, String>();
    }

    /**
     * Refresh requests from the container have no effect in this activity.
     */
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

    /**
     * The message text is ignored; the base activity's plain loading indicator is shown instead.
     */
    @Override
    public void showLoadingView(String s) {
        showLoading();
    }

    @Override
    public void hideLoadingView() {
        hideLoading();
    }

    /**
     * Uses the same page name as onResume so the start and end reports refer to the same page.
     */
    @Override
    public void onPause(){
        /**
         * 页面跳转统计
         */
        TCAgent.onPageEnd(getApplicationContext(), "国家主页");
        super.onPause();

    }
    @Override
    public void onResume() {
        super.onResume();
        /**
         * 页面跳转统计
         */
        TCAgent.onPageStart(getApplicationContext(), "国家主页");
        // Sent on every resume, including the first, after super.onResume has run.
        LAHelper.executeNotifyEvent(getWebView(), "onpageshow", null);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Sent after super.onStop; it pairs with the onpageshow sent in onResume.
        LAHelper.executeNotifyEvent(getWebView(), "onpagehide", null);
    }

    @Override
    public void setOnNotifyPluginEventListener(LABridgeActivity.OnNotifyPluginEventListener listener) {

    }

    @Override
    public void setPhotoInfo(PickPhotoInfo info) {

    }

    /**
     * No container title bar is supplied; the toolbar is exposed through getToolBar instead.
     */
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
    public LinearLayout getToolBar() {
        return ll_toolbar;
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

    /**
     * This layout must contain every id that CountryDetailActs_ViewBinding looks up, because each
     * lookup is required.
     */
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
     * The two branches set the same flags except 0x00001000, which is added only on SDK 19 and
     * above.
     */
    private void fullScreen(View view) {

        if (Build.VERSION.SDK_INT >= 19) {
            view.setSystemUiVisibility(View.STATUS_BAR_HIDDEN
                    //平时的样子
                    | View.SYSTEM_UI_FLAG_VISIBLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    //将导航栏隐藏（4.0以上为隐藏虚拟按键）
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    //将系统状态栏隐藏（4.1以上为隐藏状态栏）
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    //粘性沉浸模式
                    | 0x00001000
                    //隐藏状态栏
                    | 0x00000004);
        } else {
            view.setSystemUiVisibility(View.STATUS_BAR_HIDDEN
                    //平时的样子
                    | View.SYSTEM_UI_FLAG_VISIBLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    //将导航栏隐藏（4.0以上为隐藏虚拟按键）
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    //将系统状态栏隐藏（4.1以上为隐藏状态栏）
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    //隐藏状态栏
                    | 0x00000004);
        }

    }
    /**
     * Saves the decor view's system UI visibility and the requested orientation when a video goes
     * full screen, and restores both when it is hidden.
     */
    private class VideoClient extends LAChromeClient {
        protected FrameLayout mFullscreenContainer;
        private WebChromeClient.CustomViewCallback mCustomViewCallback;
        private int mOriginalOrientation;
        private int mOriginalSystemUiVisibility;

        private View mCustomView;

        public VideoClient(Activity context, IWebParent parent) {
            super(context, parent);
        }

        /**
         * Needs a prior onShowCustomView, which set mCustomView and mCustomViewCallback; it undoes
         * that call, restores the saved state, then tells WebView the view is gone and clears the
         * callback.
         */
        @Override
        public void onHideCustomView() {
            ll_toolbar.setVisibility(View.VISIBLE);
            ((FrameLayout) getWindow().getDecorView()).removeView(mCustomView);
            mCustomView = null;
            getWindow().getDecorView().setSystemUiVisibility(mOriginalSystemUiVisibility);
            setRequestedOrientation(mOriginalOrientation);
            mCustomViewCallback.onCustomViewHidden();
            mCustomViewCallback = null;
        }

        /**
         * A show request while a view is already up hides the current one and drops the new view
         * instead of swapping them.
         */
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            if (mCustomView != null) {
                onHideCustomView();
                return;
            }

            ll_toolbar.setVisibility(View.GONE);
            this.mCustomView = view;
            // The original visibility and orientation are captured before anything changes, so
            // onHideCustomView can put them back.
            this.mOriginalSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
            this.mOriginalOrientation = getRequestedOrientation();
            this.mCustomViewCallback = callback;

            ((FrameLayout) getWindow().getDecorView()).addView(this.mCustomView, new FrameLayout.LayoutParams(-1, -1));
            //隐藏虚拟键盘和状态栏。
            getWindow().getDecorView().setSystemUiVisibility(3846);
        }
        /**
         * Returns null unless a full-screen view is showing; otherwise it decodes a bitmap from a
         * fixed numeric resource id.
         */
        @Nullable
        @Override
        public Bitmap getDefaultVideoPoster() {
            if (mCustomView == null) {
                return null;
            }
            //视频默认封面资源
            return BitmapFactory.decodeResource(getApplicationContext().getResources(), 2130837573);
        }
    }

    /**
     * Runs the base handling first, then forwards load errors to webClient; onPageFinished only
     * defers to the base class.
     */
    private class BizWebClient extends LAWebViewClient {
        private static final String TAG = "BizWebViewFragment";
        private boolean isFailed = false;

        public BizWebClient(Activity context, IWebParent parent) {
            super(context, parent);
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            isFailed = true;
            if (webClient != null) {
                webClient.onReceivedError(webView, errorCode, description, failingUrl);
            }

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

}
