/*
 * Shows one article page in a bridge web view, with the article chosen by the articleId intent
 * extra. initData runs a fixed sequence: read the id, initialize LAConfig, set up the toolbar,
 * install the web and chrome clients, sync cookies, load getLoadPath() with an empty header map,
 * then subscribe to bus messages that reload the page. The activity acts as the IWebParent for
 * those clients and hands out its web view, progress bar, toolbar and plugin map, while most other
 * parent callbacks are empty or return null. Lifecycle hooks report page start and end to TCAgent
 * and send show and hide events to the page.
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

@Router(value = {"page/informationDetail"})
public class InformationDetailActs extends BaseFluxActivity<HomeStore, HomeActions> implements IWebParent {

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

    IWebClient webClient;


    @Override
    public void initData(Bundle savedInstanceState) {
        articleId = getIntent().getStringExtra("articleId");
        LAConfig.init(null);
        setup("", R.mipmap.res_ic_back, v -> InformationDetailActs.this.finish());
        // Clients and cookies are set up here, before onInitAndLoad issues the first loadUrl.
        onSetWebViewClient();
        sysnCookies();
        onInitAndLoad();
        // Only a bus message whose what equals 1011 triggers a reload. Any other value falls
        // through the switch and is ignored.
        registerRxBus(message -> {
            switch (message.what) {
                case 1011:
                    mWebView.reload();
                    break;
            }
        });
    }

    protected void onSetWebViewClient() {
        mWebView.setWebViewClient(new BizWebClient(this, this));
        mWebView.setWebChromeClient(new LAChromeClient(this, this));
    }

    protected void sysnCookies() {
        AppUtil.getInstance().synCookiesSotre(getContext(), "http://container.example/supfront/");
    }

    protected void onInitAndLoad() {
        // Loads the address built from articleId together with the headers from
        // getContainerHeaderMap, which is always an empty map.
        mWebView.loadUrl(getLoadPath(), getContainerHeaderMap());
    }

    // Stores an optional listener. BizWebClient forwards load errors to it only when it is
    // non-null, so leaving it unset is allowed.
    public void setClient(IWebClient webClient) {
        this.webClient = webClient;
    }

    @Override
    public LinearLayout getToolBar() {
        return ll_toolbar;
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
    public WebView getWebView() {
        return mWebView;
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    public void setTitleName(String titleTxt) {
        try {
            // Titles that are empty, are an address starting with "47." or "192.", or contain
            // "m.newsportal" are skipped, leaving the toolbar text as it was. Any exception here is swallowed.
            if (!TextUtils.isEmpty(titleTxt) && !titleTxt.matches("(?s)(\\w+://)?(47|192)\\..*") && !titleTxt.contains("m.newsportal")) {
                toolbarTitle.setText(titleTxt);
            }
        }catch (Exception e){

        }
    }

    // From here through getBaseTitleBar, the parent callbacks either do nothing or return
    // constants: null, false, or true in the case of isShowLoadProgress.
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
        // If the extra is absent, the address ends in articleId=null.
        return "https://m.newsportal.example/pathfinder/ftl/page.htm?fn=informationDetails&actionName=bbs.article.detail&articleId=" + articleId;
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


    // Web client that runs the base error handling first and then forwards the error to webClient
    // when one was set through setClient. Page-finished handling defers entirely to the base
    // class.
    private class BizWebClient extends LAWebViewClient {
        private static final String TAG = "BizWebViewFragment";
        private boolean isFailed = false;

        public BizWebClient(Activity activity, IWebParent webParent) {
            super(activity, webParent);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            isFailed = true;
            if (webClient != null) {
                webClient.onReceivedError(view, errorCode, description, failingUrl);
            }
        }
    }

    @Override
    public void onPause() {
        // Page end is reported before super.onPause, and onResume reports page start after
        // super.onResume, so each tracked span lies within the resumed state.
        TCAgent.onPageEnd(getApplicationContext(), "资讯详情");
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getApplicationContext(), "资讯详情");
        // Tells the page it is visible on every resume; onStop sends the matching onpagehide
        // event.
        LAHelper.executeNotifyEvent(getWebView(), "onpageshow", null);
    }

    @Override
    public void onStop() {
        super.onStop();
        LAHelper.executeNotifyEvent(getWebView(), "onpagehide", null);
    }


    @Override
    public void setPhotoInfo(PickPhotoInfo info) {

    }

    @Override
    public void setOnNotifyPluginEventListener(LABridgeActivity.OnNotifyPluginEventListener listener) {
    }

    @Override
    public View getContentRoot() {
        return null;
    }

}
