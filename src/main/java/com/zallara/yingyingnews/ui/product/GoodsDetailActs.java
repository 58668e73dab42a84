/*
 * Shows a goods detail page in a LABridgeWebView, loading an address built from the "skuId" intent
 * extra. By implementing IWebParent, the activity gives the web container's web and chrome clients
 * its web view, progress bar, toolbar, plugin map and loading views. As the page scrolls, the
 * title background darkens in step with the scroll offset. Lifecycle callbacks forward onpageshow,
 * onpagehide and onunload to the page, and an RxBus message whose what is 1011 reloads it.
 */
package com.zallara.yingyingnews.ui.product;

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

@Router("page/goodsDetail")
public class GoodsDetailActs extends BaseFluxActivity<HomeStore, HomeActions> implements IWebParent {
    @BindView(R.id.ll_toolbar)
    LinearLayout ll_toolbar;
    @BindView(R.id.webView)
    LABridgeWebView mWebView;
    @BindView(R.id.web_smoothprogressbar)
    ProgressBar progressBar;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * When true, onPause and onResume skip the TCAgent page tracking and the onpageshow
     * notification.
     */
    private boolean isHidden = false;
    /**
     * Toolbar height, read lazily on the first scroll event once layout exists; 0 means it has not
     * been read yet.
     */
    private int mTitleHeight = 0;
    /**
     * The same map instance is returned by every getPluginObjects call, so plugins the container
     * stores in it last for the activity's life.
     */
    private Map<String, LABasePlugin> mPluginObjects = new HashMap<>();
    String articleId;

    @Override
    public int getLayoutId() {
        return R.layout.act_note_detail_test;
    }

    @Override
    public void initData(Bundle saveInstanceState) {
        LAConfig.init(null);

        // Despite its name, the field holds the skuId extra, which getLoadPath appends to the page
        // address.
        articleId = getIntent().getStringExtra("skuId");
        setup("", R.mipmap.res_ic_back, v -> finish());
        initScroll();
        onSetWebViewClient();
        // Runs before onInitAndLoad, so the cookie sync happens before the first page request.
        sysnCookies();

        onInitAndLoad();
        registerRxBus(message -> {
            // reload the page when asked to refresh
            if (1011 == message.what) {
                mWebView.reload();
            }
        });
    }

    /**
     * 初始化
     */
    private void initScroll() {
        mWebView.setOnWebScrollChangedListener(new LABridgeWebView.OnWebScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                if (mTitleHeight == 0) {
                    mTitleHeight = ll_toolbar.getHeight();
                }
                // The scroll offset is clamped to the toolbar height and turned into a 0..1 scale.
                // With a height of 120, t = 60 gives 0.5 and alpha 127, while any t of 120 or more
                // gives alpha 255.
                float scale = Math.min(t, mTitleHeight) / (float) mTitleHeight;
                changeTitleBg(scale);
            }
        });
    }

    /**
     * 增加标题栏背景色
     */
    private void changeTitleBg(float scale) {
        int alpha = (int) (scale * 255);
        int color = Color.argb(alpha, 0, 0, 0);
        toolbarTitle.setBackgroundColor(color);
    }

    protected void sysnCookies() {
        AppUtil.getInstance().synCookiesSotre(this.getContext(), "https://m.store.example/pathfinder/ftl/page.htm?");
    }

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
    public Activity getActivity() {
        return this;
    }

    @Override
    public void setTitleName(String title) {
        try {
            // Empty titles, addresses starting with "47." or "192.", and titles containing
            // "m.store" are not shown. In those cases the previous title stays.
            if (!TextUtils.isEmpty(title) && !title.matches("(?s)(\\w+://)?(47|192)\\..*") && !title.contains("m.store")) {
                toolbarTitle.setText(title);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public boolean removeActivityFromStack() {
        return false;
    }

    @Override
    public void setBackListener(boolean goBack) {

    }

    @Override
    public void setPhotoInfo(PickPhotoInfo photoInfo) {

    }

    @Override
    public ContainerTitleView getBaseTitleBar() {
        return null;
    }

    @Override
    public Map<String, LABasePlugin> getPluginObjects() {
        return mPluginObjects;
    }

    @Override
    public View getContentRoot() {
        return null;
    }

    @Override
    public String getLoadPath() {
        return "https://m.store.example/pathfinder/ftl/page.htm?fn=goodsDetails&" + "skuId" + "=" + articleId;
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
    public Map<String, String> getContainerHeaderMap() {
        // Returns a new empty map on each call, so the loadUrl in onInitAndLoad adds no extra
        // request headers.
        return new HashMap<String, String>();
    }

    @Override
    public boolean isShowLoadProgress() {
        return true;
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return null;
    }

    @Override
    public void refresh(boolean canFresh) {

    }

    @Override
    public void setOnNotifyPluginEventListener(LABridgeActivity.OnNotifyPluginEventListener listener) {

    }

    @Override
    public OnInterruptedCmdListener getOnInterruptedCmdListener() {
        return null;
    }

    /**
     * Container loading requests map onto the activity's own loading view, and the title argument
     * is ignored.
     */
    @Override
    public void showLoadingView(String title) {
        showLoading();
    }

    @Override
    public void hideLoadingView() {
        hideLoading();
    }

    @Override
    public LinearLayout getToolBar() {
        return ll_toolbar;
    }

    @Override
    public void setListener() {

    }

    protected void onInitAndLoad() {
        this.mWebView.loadUrl(this.getLoadPath(), this.getContainerHeaderMap());
    }

    @Override
    public void onPause() {
        // Page end here and page start in onResume use the same page name, so TCAgent receives
        // them as a pair.
        if (!isHidden) {
            TCAgent.onPageEnd(getApplicationContext(), "机构主页");
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden) {
            TCAgent.onPageStart(getApplicationContext(), "机构主页");
            // Sent after super.onResume, each time the activity returns to the foreground.
            LAHelper.executeNotifyEvent(this.getWebView(), "onpageshow", null);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // The page is told it is hidden on every stop, whatever the value of isHidden.
        LAHelper.executeNotifyEvent(this.getWebView(), "onpagehide", null);
    }

    private void hideErrorView() {
    }

    private void showNetErrorView() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // onunload is sent only after super.onDestroy has run.
        LAHelper.executeNotifyEvent(this.getWebView(), "onunload", null);


    }

    /**
     * Tracks whether the current load reported an error, so that onPageFinished hides the error
     * view only for a load that did not fail.
     */
    private class WalletWebClient extends LAWebViewClient {
        private static final String TAG = "WalletWebClient";

        public WalletWebClient(Activity _activity, IWebParent _webParent) {
            super(_activity, _webParent);
        }

        private boolean isFailed = false;

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            // For a failed load, this sets the flag before onPageFinished runs. onPageFinished
            // then skips hideErrorView and resets the flag, so the next load starts clean.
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

}
