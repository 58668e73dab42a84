/*
 * Shows one note in a bridge web view, opened by the page/noteDetail route with an articleId
 * extra. initData reads the id, sets up the toolbar and the web clients, syncs cookies, and then
 * loads the detail page built by getLoadPath. As an IWebParent, the activity gives the container
 * its web view, progress bar, toolbar row and plugin map, while most other callbacks do nothing or
 * return null. Lifecycle hooks report page start and end to TCAgent and pass show and hide events
 * into the page.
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

@Router("page/noteDetail")
public class NoteDetailActs extends BaseFluxActivity<HomeStore, HomeActions> implements IWebParent {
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
    String articleId;

    private Map<String, LABasePlugin> mPluginObjects = new HashMap<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        // This is read before onInitAndLoad because getLoadPath appends it; without the extra it
        // is null and the URL ends in articleId=null.
        articleId = getIntent().getStringExtra("articleId");
        LAConfig.init(null);
        // The title starts empty and setTitleName can fill it later; the back icon finishes the
        // activity.
        setup("", R.mipmap.res_ic_back, v -> finish());
        // The clients are set before loadUrl so that the first load already goes through them.
        onSetWebViewClient();
        // This runs before the load so that whatever it stores is in place for the first request.
        sysnCookies();
        onInitAndLoad();
        // reload the page when message 1011 arrives
        registerRxBus(e -> {
            if (1011 == e.what) {
                mWebView.reload();
            }
        });
    }

    protected void onSetWebViewClient() {
        mWebView.setWebViewClient(new BizWebClient(this, this));
        mWebView.setWebChromeClient(new LAChromeClient(this, this));
    }


    protected void sysnCookies() {
        AppUtil.getInstance().synCookiesSotre(getContext(), "http://market.example/supfront/");
    }

    protected void onInitAndLoad() {
        mWebView.loadUrl(getLoadPath(), getContainerHeaderMap());
    }

    /**
     * When a listener is set, BizWebClient forwards each load error to it after its own handling.
     */
    public void setClient(IWebClient webClient) {
        this.webClient = webClient;
    }

    /**
     * Stays null until setClient is called; while it is null, errors are not forwarded.
     */
    IWebClient webClient;

    /**
     * Adds error forwarding to webClient on top of the container client, and leaves page finish to
     * the superclass.
     */
    private class BizWebClient extends LAWebViewClient {
        private static final String TAG = "BizWebViewFragment";
        private boolean isFailed = false;

        public BizWebClient(Activity mActivity, IWebParent webParent) {
            super(mActivity, webParent);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            isFailed = true;
            if (webClient != null) {
                webClient.onReceivedError(view, errorCode, description, failingUrl);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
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
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        // This screen has no pull-to-refresh, so callers get null.
        return null;
    }

    @Override
    public LinearLayout getToolBar() {
        return ll_toolbar;
    }


    @Override
    public boolean isShowLoadProgress() {
        return true;
    }

    @Override
    public void refresh(boolean needFirst) {

    }


    @Override
    public void setTitleName(String title) {
        try {
            if (!TextUtils.isEmpty(title)
                    && !title.matches("(?s)(\\w+://)?(47|192)\\..*")
                    && !title.contains("m.newsportal")) {
                toolbarTitle.setText(title);
            }
        } catch (Exception e) {
        }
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

    @Override
    public void setListener() {

    }

    @Override
    public void setOnNotifyPluginEventListener(LABridgeActivity.OnNotifyPluginEventListener onNotifyPluginEventListener) {

    }

    @Override
    public Map<String, LABasePlugin> getPluginObjects() {
        // The one map owned by this activity is returned on every call, so changes made through it
        // persist.
        return mPluginObjects;
    }

    @Override
    public void setPhotoInfo(PickPhotoInfo photoInfo) {

    }

    @Override
    public void setBackListener(boolean shoudHanle) {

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
    public String getLoadPath() {
        // Example: articleId "123" gives ...&articleId=123. The id is appended as it is, without
        // URL encoding.
        return "https://m.newsportal.example/pathfinder/ftl/page.htm?fn=detail&actionName=bbs.article.detail&articleId=" + articleId;
    }


    @Override
    public Map<String, String> getContainerHeaderMap() {
        // A new empty map is returned on each call, so loadUrl sends no extra headers.
        return new HashMap<>();
    }


    @Override
    public void showLoadingView(String tag) {
        // The tag is ignored; this uses the base activity's loading indicator.
        showLoading();
    }

    @Override
    public void hideLoadingView() {
        hideLoading();
    }

    @Override
    public boolean removeActivityFromStack() {
        return false;
    }


    @Override
    public void onPause() {
        // Page end is logged before super.onPause and page start after super.onResume, so the
        // tracked span lies inside the resumed state.
        TCAgent.onPageEnd(getApplicationContext(), "笔记详情");
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getApplicationContext(), "笔记详情");
        // Tells the page it is visible again; onStop sends the matching onpagehide.
        LAHelper.executeNotifyEvent(getWebView(), "onpageshow", null);
    }

    @Override
    public void onStop() {
        super.onStop();
        LAHelper.executeNotifyEvent(getWebView(), "onpagehide", null);
    }

    @Override
    public int getLayoutId() {
        // This is the same layout OrganPageDetailActs uses, so both classes bind the same six ids.
        return R.layout.act_note_detail_test;
    }
}
