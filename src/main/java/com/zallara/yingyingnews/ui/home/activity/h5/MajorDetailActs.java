/*
 * Shows a major's detail page in a bridge web view, with the page chosen by the majorId extra and
 * the toolbar title taken from the pageTitle extra. initData initializes LAConfig, sets up the
 * toolbar, hooks a scroll listener that darkens the title background as the page scrolls, installs
 * the web and chrome clients, syncs cookies and loads the page, then subscribes to bus messages
 * that reload it. The activity acts as the IWebParent for its clients and exposes its web view,
 * progress bar, toolbar and plugin map. Lifecycle hooks report page start and end to TCAgent and
 * send show, hide and unload events to the page.
 */
package com.zallara.yingyingnews.ui.home.activity.h5;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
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

@Router(value = {"page/majorDetail"})
public class MajorDetailActs extends BaseFluxActivity<HomeStore, HomeActions> implements IWebParent {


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
    // Replaced in initData by the pageTitle extra, which is null when the extra is absent.
    String pageTitle = "";
    // Gates the TCAgent calls in onPause and onResume and the onpageshow event in onResume. Those
    // run only while this flag is false, which is its initial value.
    private boolean isHidden = false;
    String majorId;
    // Toolbar height in pixels, cached from the first scroll event at which it reads non-zero. A
    // value of zero means the height is not measured yet.
    private int mTitleHeight = 0;

    @Override
    public void initData(Bundle savedInstanceState) {
        LAConfig.init(null);

        majorId = getIntent().getStringExtra("majorId");
        pageTitle = getIntent().getStringExtra("pageTitle");
        MajorDetailActs.this.setup(pageTitle, R.mipmap.res_ic_back, v -> MajorDetailActs.this.finish());
        initScroll();
        onSetWebViewClient();
        sysnCookies();
        onInitAndLoad();
        // Only what equal to 1011 reloads the web view; any other value is ignored.
        registerRxBus(message -> {
            switch (message.what) {
                case 1011:
                    mWebView.reload();
                    break;
            }
        });
    }



    private void initScroll() {
        mWebView.setOnWebScrollChangedListener(new LABridgeWebView.OnWebScrollChangedListener() {
            @Override
            public void onScrollChanged(int x, int y,int oldX,int oldY) {
                // The height is read lazily because a view reports zero height until it has been
                // laid out. While the height still reads zero, the event is dropped, which also
                // keeps the division below from using zero.
                if (mTitleHeight == 0) {
                    mTitleHeight = toolbar.getHeight();
                }
                if (mTitleHeight == 0) {
                    return;
                }
                // The offset is clamped to the toolbar height so the ratio stays at most 1. For
                // example, with a 150 px toolbar, y = 60 gives 0.4, and any y of 150 or more gives
                // 1.
                int change = Math.min(y, mTitleHeight);
                float changeRatio = (float) change / mTitleHeight;
                changeTitleBg(changeRatio);
            }
        });
    }

    private void changeTitleBg(float ratio) {
        // The ratio scales the alpha of black. A ratio of 0.4 gives (int)(0.4 * 255) = 102, 1
        // gives fully opaque and 0 gives transparent. Only toolbarTitle's background changes; the
        // toolbar itself does not.
        int color = Color.argb((int) (ratio * 255), 0, 0, 0);
        toolbarTitle.setBackgroundColor(color);
    }

    /**
     * 同步数据
     */
    protected void sysnCookies() {

        // Cookies are synced for the page host before onInitAndLoad issues loadUrl.
        AppUtil.getInstance().synCookiesSotre(getContext(), "https://m.newsportal.example/pathfinder/ftl/page.htm?");


    }

    protected void onSetWebViewClient() {
        mWebView.setWebViewClient(new WalletWebClient(this, this));
        mWebView.setWebChromeClient(new LAChromeClient(this, this));
    }

    // Tracks whether the current load reported an error. onReceivedError sets isFailed and calls
    // showNetErrorView, and the next onPageFinished calls hideErrorView only if no error was
    // reported.
    private class WalletWebClient extends LAWebViewClient {
        private static final String TAG = "WalletWebClient";
        private boolean isFailed = false;

        public WalletWebClient(Activity activity, IWebParent webParent) {
            super(activity, webParent);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (!isFailed) {
                hideErrorView();
            }
            // Cleared after every finish, so one failure does not stop the next successful load
            // from calling hideErrorView.
            isFailed = false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            isFailed = true;
            showNetErrorView();
        }

    }

    @Override
    public LABridgeWebView getWebView() {
        return mWebView;
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressBar;
    }

    // Page titles from the web container are ignored, so the toolbar keeps the pageTitle set in
    // initData.
    @Override
    public void setTitleName(String titleTxt) {
    }


    @Override
    public void refresh(boolean instance) {

    }

    @Override
    public OnInterruptedCmdListener getOnInterruptedCmdListener() {
        return null;
    }

    @Override
    public void setBackListener(boolean status) {

    }

    @Override
    public boolean removeActivityFromStack() {
        return false;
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
    public boolean isShowLoadProgress() {
        return true;
    }

    // One map per activity, created empty and returned by reference from getPluginObjects, so
    // every caller works on this same map and not on a copy.
    private Map<String, LABasePlugin> mPluginObjects = new HashMap<String, LABasePlugin>();

    @Override
    public Map<String, LABasePlugin> getPluginObjects() {
        return mPluginObjects;
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return null;
    }

    @Override
    public ContainerTitleView getBaseTitleBar() {
        return null;
    }

    @Override
    public String getLoadPath() {
        // An absent majorId extra puts majorId=null into the address.
        return "https://m.newsportal.example/pathfinder/ftl/page.htm?fn=majorDetailsPage&majorId="+majorId;
    }

    /**
     * 获取头部数据
     */
    @Override
    public Map<String, String> getContainerHeaderMap() {
        return new HashMap<String, String>();
    }


    /**
     * 显示加载界面
     */
    @Override
    public void showLoadingView(String message) {
        // The message text is ignored, and the request is mapped onto the base activity's loading
        // indicator.
        showLoading();
    }

    /**
     * 取消加载界面
     */
    @Override
    public void hideLoadingView() {
        hideLoading();
    }

    @Override
    public LinearLayout getToolBar() {
        return ll_toolbar;
    }


    protected void onInitAndLoad() {
        mWebView.loadUrl(getLoadPath(), getContainerHeaderMap());
    }


    @Override
    public void onPause() {
        // Start and end are both gated on isHidden so they stay paired. By contrast, onStop sends
        // onpagehide regardless of the flag.
        if (!isHidden) {
            TCAgent.onPageEnd(getApplicationContext(), "回答详情");
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden) {
            TCAgent.onPageStart(getApplicationContext(), "回答详情");
            LAHelper.executeNotifyEvent(getWebView(), "onpageshow", null);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Sent on every stop; it pairs with the onpageshow sent in onResume.
        LAHelper.executeNotifyEvent(getWebView(), "onpagehide", null);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The page receives onunload only after super.onDestroy has run the activity's own
        // teardown.
        LAHelper.executeNotifyEvent(getWebView(), "onunload", null);
    }

    private void hideErrorView() {
    }

    private void showNetErrorView() {
    }

    @Override
    public void setPhotoInfo(PickPhotoInfo info) {

    }
    @Override
    public int getLayoutId() {
        return R.layout.act_note_detail_test;
    }

    @Override
    public void setListener() {

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void setOnNotifyPluginEventListener(LABridgeActivity.OnNotifyPluginEventListener listener) {
    }

    @Override
    public View getContentRoot() {
        return null;
    }

}
