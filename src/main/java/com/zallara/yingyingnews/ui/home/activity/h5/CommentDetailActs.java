/*
 * Shows a review's detail as a web page in a bridge WebView and serves as the IWebParent that the
 * container's clients call back into. initData reads the articleId extra, attaches the web and
 * chrome clients, syncs cookies, and then loads the page URL built from that id. Load errors go
 * first to the container's client and then to an optional IWebClient set through setClient.
 * onResume and onPause report page start and end to TCAgent, while onResume and onStop send
 * onpageshow and onpagehide to the page. An RxBus event whose what is 1011 reloads the page.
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

import java.util.HashMap;
import java.util.Map;

@Router("page/assessDetail")
public class CommentDetailActs extends BaseFluxActivity<HomeStore, HomeActions> implements IWebParent {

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


    /**
     * Plugins keyed by name, handed out as this same map by getPluginObjects.
     */
    private Map<String, LABasePlugin> mPluginObjects = new HashMap<String, LABasePlugin>();
    /**
     * Optional listener for load errors. It stays null until setClient is called, and BizWebClient
     * checks for null before forwarding to it.
     */
    IWebClient webClient;
    String articleId;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Read first so that getLoadPath, called from onInitAndLoad, sees the id. Without the
        // extra it stays null.
        articleId = getIntent().getStringExtra("articleId");

        LAConfig.init(null);
        setup("", R.mipmap.res_ic_back, v -> finish());

        // The clients are attached before loadUrl so they get the callbacks for the first load,
        // and the cookie sync also runs before the load.
        onSetWebViewClient();                          // step 1 设置WebViewClient | WebChromeClient
        sysnCookies();                                 // step 2 同步cookies
        onInitAndLoad();                               // step 3 初始化WebView信息并load url

        //刷新
        registerRxBus(messageEvent -> {
            // Only an event whose what is 1011 reloads the current URL; all other events are
            // ignored.
            if (1011 == messageEvent.what) {
                mWebView.reload();
            }
        });
    }

    /**
     * 1.设置WebViewClient | WebChromeClient
     */
    protected void onSetWebViewClient() {
        mWebView.setWebViewClient(new BizWebClient(this, this));
        mWebView.setWebChromeClient(new LAChromeClient(this, this));
    }


    /*
     *  同步cookies
     */
    protected void sysnCookies() {
        AppUtil.getInstance().synCookiesSotre(getContext(), "http://shop-portal.example/supfront/");
    }

    /**
     * 3.初始化WebView并加载url
     */
    protected void onInitAndLoad() {
        mWebView.loadUrl(getLoadPath(), getContainerHeaderMap());
    }


    /**
     * Can be called at any time. Errors that arrive before it is set are not forwarded, and a
     * later call replaces the previous listener.
     */
    public void setClient(IWebClient webClient) {
        this.webClient = webClient;
    }

    @Override
    public LinearLayout getToolBar() {
        return ll_toolbar;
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
        // Exceptions are swallowed, leaving the previous title in place.
        try {
            // Null or empty titles are ignored, as are addresses starting with "47." or "192." and
            // titles containing "m.news-portal". In those cases the previous text stays.
            if (!TextUtils.isEmpty(title) && !title.matches("(?s)(\\w+://)?(47|192)\\..*") && !title.contains("m.news-portal")) {
                toolbarTitle.setText(title);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public Map<String, LABasePlugin> getPluginObjects() {
        return mPluginObjects;
    }

    @Override
    public String getLoadPath() {
        // articleId is appended as is: an id of 42 yields ...&articleId=42, and a missing extra
        // yields articleId=null.
        return "https://m.news-portal.example/pathfinder/ftl/page.htm?fn=commentsDetails&actionName=review.detail&articleId=" + articleId;
    }

    @Override
    public Map<String, String> getContainerHeaderMap() {
        // Returns a new empty map on each call, so no extra headers are sent.
        return new HashMap<>();
    }

    @Override
    public void showLoadingView(String title) {
        showLoading();
    }

    @Override
    public void hideLoadingView() {
        hideLoading();
    }

    /**
     * Extends the container's client to pass load errors on to webClient after the container has
     * handled them.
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
            // The null check lets the activity run without any IWebClient registered.
            if (webClient != null)
                webClient.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Handling of page finish is left entirely to the container's client.
            super.onPageFinished(view, url);
        }
    }

    @Override
    public void onPause() {
        // Uses the same label as onResume, so each reported page start has a matching end.
        TCAgent.onPageEnd(getApplicationContext(), "点评详情");
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getApplicationContext(), "点评详情");
        // Tells the loaded page it is visible again; onStop sends the matching onpagehide.
        LAHelper.executeNotifyEvent(getWebView(), "onpageshow", null);

    }

    @Override
    public void onStop() {
        super.onStop();
        LAHelper.executeNotifyEvent(getWebView(), "onpagehide", null);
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
    public String getWebUrl() {
        return null;
    }

    @Override
    public int getLayoutId() {
        // Uses the same layout as AnswerDetailActs, and that layout must contain every view id
        // bound above.
        return R.layout.act_note_detail_test;
    }

    @Override
    public View getContentRoot() {
        return null;
    }

    @Override
    public String getWebFolder() {
        return null;
    }

    @Override
    public void refresh(boolean isNeedRefresh) {
    }

    @Override
    public OnInterruptedCmdListener getOnInterruptedCmdListener() {
        return null;
    }

    @Override
    public void setOnNotifyPluginEventListener(final LABridgeActivity.OnNotifyPluginEventListener listener) {

    }

    @Override
    public void setPhotoInfo(PickPhotoInfo photoInfo) {

    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return null;
    }

    @Override
    public boolean isShowLoadProgress() {
        // Returns true, so callers that ask whether to show load progress are told yes;
        // getProgressBar supplies the bar.
        return true;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setBackListener(boolean isBack) {

    }

    @Override
    public boolean removeActivityFromStack() {
        return false;
    }
}
