/*
 * Hosts any web page in a bridge WebView. initData reads the target URL from the launching intent
 * and URL-decodes it when asked. It then installs the page and chrome clients, syncs cookies and
 * loads the page with an empty header map. The activity is the IWebParent those clients call back
 * into for the WebView, progress bar, title, loading view and plugin map. A static pointer lets
 * other code reach the live activity through getIns. The back arrow and the back key both walk the
 * WebView history before closing, and the lifecycle callbacks forward pause and resume to the
 * WebView and fire show and hide events into the page.
 */
package com.zallara.yingyingnews.ui.home.activity.h5;

import android.app.Activity;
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
import com.solvino.market.appcontainer.compontent.popup.dialog.activeDialog.IWebClient;
import com.solvino.market.appcontainer.util.LAHelper;
import com.solvino.market.appcontainer.view.ContainerTitleView;
import com.solvino.market.appcontainer.view.LABridgeWebView;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.tendcloud.tenddata.TCAgent;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.util.AndroidBug5497Workaround;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

@Router("page/utilWebview")
public class UtilWebviewActs extends BaseFluxActivity<HomeStore, HomeActions> implements IWebParent {

    String otherUserId;
    /**
     * Plugin registry handed to the bridge clients through getPluginObjects; this class only
     * creates it empty.
     */
    private Map<String, LABasePlugin> mPluginObjects = new HashMap<>();
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.webView)
    LABridgeWebView mWebView;
    @BindView(R.id.web_smoothprogressbar)
    ProgressBar progressBar;
    @BindView(R.id.ll_toolbar)
    LinearLayout ll_toolbar;
    private String url;
    IWebClient webClient;
    /**
     * Set in initData and cleared in onDestroy, so it holds the most recently initialized activity
     * that has not been destroyed.
     */
    private static UtilWebviewActs instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AndroidBug5497Workaround.assistActivity(this);//修复键盘遮挡键盘上方view
    }

    /**
     * Returns null before any instance has run initData, and after that instance is destroyed.
     */
    public static UtilWebviewActs getIns() {
        return instance;
    }


    @Override
    public int getLayoutId() {
        return R.layout.act_note_detail_test;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        instance = this;
        final UtilWebviewActs act = this;

        // This local shadows the url field until it is copied over at the end. When the tag extra
        // is present the value is URL-decoded as UTF-8, so a%2Fb%20c becomes a/b c.
        String url = getIntent().getStringExtra("urls");
        if (getIntent().hasExtra("tag")) {
            try {
                url = URLDecoder.decode(url, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // Must be assigned before onInitAndLoad, which reads it through getLoadPath.
        this.url = url;

        LAConfig.init(null);

        // The toolbar back arrow steps back through WebView history while there is any, and closes
        // the activity only from the first page, the same as onBackPressed.
        setup("", R.mipmap.res_ic_back, view->{
            if (act.mWebView.canGoBack()) {
                act.mWebView.goBack();
            } else {
                act.finish();
            }
        });
        // The clients are installed before the load so the first page's callbacks reach them. The
        // cookie sync also runs before the load, so whatever it stores is in place for the initial
        // request.
        onSetWebViewClient();
        sysnCookies();
        onInitAndLoad();

        // Any bus message whose what equals 1011 reloads the current page; other messages are
        // ignored.
        registerRxBus(rxBusMessage -> {
            if (1011 == rxBusMessage.what){
                act.mWebView.reload();
            }
        });
    }

    @Override
    public void onPause() {
        TCAgent.onPageEnd(getApplicationContext(), "视频详情");
        super.onPause();

        // Pausing the WebView is best-effort: any exception is swallowed so the activity pause
        // still completes.
        try {
            mWebView.onPause();
        } catch (Exception e) {
        }
    }

    protected void onSetWebViewClient() {
        mWebView.setWebViewClient(new BizWebClient(this, this));
        mWebView.setWebChromeClient(new LAChromeClient(this, this));
    }

    @Override
    public void setListener() {

    }


    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    protected void sysnCookies() {
        AppUtil.getInstance().synCookiesSotre(getContext(),"http://mall.example/supfront/");
    }

    protected void onInitAndLoad() {
        // The header map is always empty, so the load sends no extra request headers.
        mWebView.loadUrl(getLoadPath(),  getContainerHeaderMap());
    }

    /**
     * Optional listener; BizWebClient forwards load errors to it only when it is non-null.
     */
    public void setClient(IWebClient client) {
        webClient = client;
    }

    @Override
    public WebView getWebView() {
        return mWebView;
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
    public void setTitleName(String title) {
        try {
            if (!TextUtils.isEmpty(title) && !title.matches("(?s)(\\w+://)?(47|192)\\..*") && !title.contains("m.newsportal")) {
                toolbarTitle.setText(title);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void setOnNotifyPluginEventListener(LABridgeActivity.OnNotifyPluginEventListener listener) {

    }

    @Override
    public boolean isShowLoadProgress() {
        return true;
    }

    @Override
    public String getWebUrl() {
        return null;
    }

    @Override
    public Map<String, LABasePlugin> getPluginObjects() {
        return mPluginObjects;
    }

    @Override
    public String getLoadPath() {
        return url;
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return null;
    }

    @Override
    public Map<String, String> getContainerHeaderMap() {
        // Returns a fresh empty map on each call, so one caller's changes never reach another.
        return new HashMap<>();
    }

    @Override
    public void showLoadingView(String url) {
        showLoading();
    }

    @Override
    public void hideLoadingView() {
        hideLoading();
    }

    @Override
    public void refresh(boolean isRefresh) {

    }

    @Override
    public void setPhotoInfo(PickPhotoInfo info) {

    }

    @Override
    public boolean removeActivityFromStack() {
        return false;
    }

    @Override
    public void setBackListener(boolean enable) {

    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            mWebView.onResume();
        } catch (Exception e) {
        }
        // After the WebView resumes, the onpageshow event is pushed into the page through
        // LAHelper; onStop sends the matching onpagehide.
        LAHelper.executeNotifyEvent(getWebView(), "onpageshow", null);
    }


    @Override
    public void onDestroy() {
        // Clears the static pointer only if it still refers to this activity, so destroying an
        // older instance does not erase a newer one's reference.
        if (instance == this) {
            instance = null;
        }
        // resumeTimers acts on every WebView in the process, so timers are running again before
        // this view is destroyed; exceptions from this teardown are swallowed.
        try {
            mWebView.resumeTimers();
            mWebView.destroy();
            super.onDestroy();
        } catch (Exception e) {
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        LAHelper.executeNotifyEvent(getWebView(), "onpagehide", null);
    }

    @Override
    public LinearLayout getToolBar() {
        return ll_toolbar;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public ContainerTitleView getBaseTitleBar() {
        return null;
    }

    @Override
    public View getContentRoot() {
        return null;
    }

    @Override
    public OnInterruptedCmdListener getOnInterruptedCmdListener() {
        return null;
    }

    /**
     * Page client that keeps the base behaviour and adds error forwarding to the optional
     * IWebClient; page-finished handling stays with the base client.
     */
    private class BizWebClient extends LAWebViewClient {
        private static final String TAG = "BizWebViewFragment";
        private boolean isFailed = false;

        public BizWebClient(Activity activity, IWebParent parent) {
            super(activity, parent);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            isFailed = true;
            if (webClient != null) webClient.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }
}
