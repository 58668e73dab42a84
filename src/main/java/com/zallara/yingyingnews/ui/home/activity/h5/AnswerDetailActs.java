/*
 * Shows one answer's detail as a web page inside a bridge WebView and acts as the IWebParent that
 * the container's web and chrome clients call back into. initData does its work in a fixed order:
 * it attaches the clients, runs the cookie sync, then loads a page URL built from the articleId
 * intent extra. Scrolling the page fades in a black background behind the toolbar title. Lifecycle
 * callbacks report page start and end to TCAgent and send onpageshow, onpagehide and onunload
 * events to the page through LAHelper. An RxBus event whose what is 1011 reloads the page.
 */
package com.zallara.yingyingnews.ui.home.activity.h5;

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

@Router("page/answerDetail")
public class AnswerDetailActs extends BaseFluxActivity<HomeStore, HomeActions> implements IWebParent {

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

    /**
     * When true, onPause and onResume skip the TCAgent page reporting and the onpageshow event.
     */
    private boolean isHidden = false;
    /**
     * Title height, used as the scroll distance over which the fade runs. A value of 0 means the
     * height is not yet measured, so it is read lazily on scroll, since a view reports no height
     * before layout.
     */
    private int mTitleHeight = 0;

    /**
     * Plugins keyed by name. getPluginObjects hands out this same map, so any entries the
     * container adds are stored here.
     */
    private Map<String, LABasePlugin> mPluginObjects = new HashMap<String, LABasePlugin>();
    String articleId;

    @Override
    public void initData(Bundle savedInstanceState) {

        // The container config is set up before any WebView client is created or any URL is loaded
        // below.
        LAConfig.init(null);
        setup("", R.mipmap.res_ic_back, v -> finish());
        articleId = getIntent().getStringExtra("articleId");
        initScroll();
        // The clients are attached before loadUrl so they receive the callbacks for the first
        // load. The cookie sync runs before the load so whatever it stores is in place for that
        // first request.
        onSetWebViewClient();                          // step 1 设置WebViewClient | WebChromeClient
        sysnCookies();                                 // step 2 同步cookies
        onInitAndLoad();                               // step 3 初始化WebView信息并load url

        //刷新
        registerRxBus(messageEvent -> {
            // Only events whose what equals 1011 act here. The page reloads its current URL, so
            // the same articleId is fetched again.
            if (1011 == messageEvent.what) {
                mWebView.reload();
            }
        });
    }

    private void initScroll() {
        mWebView.setOnWebScrollChangedListener(new LABridgeWebView.OnWebScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {

                // The height is measured again on every scroll while it is still 0, so a title
                // that is laid out late is picked up on a later scroll.
                if (mTitleHeight == 0) {
                    mTitleHeight = toolbarTitle.getHeight();
                }
                // Clamps the scroll offset to the title height and turns it into a 0..1 ratio.
                // With a height of 100, t = 40 gives 0.4 and t = 250 clamps to 1.0. If the height
                // still reads 0, 0/0 is NaN in float maths, which casts to alpha 0 in
                // changeTitleBg and leaves the background clear.
                float ration = (float) Math.min(t, mTitleHeight) / mTitleHeight;
                changeTitleBg(ration);
            }
        });

    }

    private void changeTitleBg(float ratio) {
        // The ratio scales only the alpha of pure black: 0.4 gives (int) 102.0 = 102, and 1.0
        // gives 255, which is opaque.
        int mColor= Color.argb((int) (ratio*255), 0, 0, 0);
        toolbarTitle.setBackgroundColor(mColor);

    }

    /*
     *  同步cookies
     */
    protected void sysnCookies() {
        AppUtil.getInstance().synCookiesSotre(getContext(), "https://m.news-portal.example/pathfinder/ftl/page.htm?");
    }

    /**
     * 1.设置WebViewClient | WebChromeClient
     */
    protected void onSetWebViewClient() {
        mWebView.setWebViewClient(new WalletWebClient(this, this));
        mWebView.setWebChromeClient(new LAChromeClient(this, this));
    }

    /**
     * 3.初始化WebView并加载url
     */
    protected void onInitAndLoad() {
        // Loads the URL from getLoadPath with the headers from getContainerHeaderMap, which are
        // empty here.
        mWebView.loadUrl(getLoadPath(), getContainerHeaderMap());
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
        // Any exception from matching or setting the text is swallowed, so a bad title never
        // reaches the caller and the old title stays.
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
        // Returns the live field, not a copy.
        return mPluginObjects;
    }

    @Override
    public String getLoadPath() {
        // articleId is appended without encoding. If the extra is absent, articleId is null and
        // string concatenation ends the URL with articleId=null.
        return "https://m.news-portal.example/pathfinder/ftl/page.htm?fn=answerDetails&actionName=bbs.question.answer.detail&articleId=" + articleId;
    }

    @Override
    public Map<String, String> getContainerHeaderMap() {
        // Returns a fresh empty map on each call, so loadUrl sends no extra headers.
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

    @Override
    public LinearLayout getToolBar() {
        return ll_toolbar;
    }

    /**
     * Tracks whether the current load hit an error, so that onPageFinished calls hideErrorView
     * only after a load that finished without one.
     */
    private class WalletWebClient extends LAWebViewClient {
        private static final String TAG = "WalletWebClient";

        private boolean isFailed = false;

        public WalletWebClient(Activity activity, IWebParent parent) {
            super(activity, parent);
        }


        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Set after the container's own handling, so that onPageFinished for this load sees
            // the failure.
            isFailed = true;

            showNetErrorView();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (!isFailed) {
                hideErrorView();
            }

            // Cleared after every finished page so a failure does not carry over to the next load,
            // such as a reload triggered by the 1011 event.
            isFailed = false;
        }
    }

    @Override
    public void onPause() {
        // Uses the same page label as onResume, so each page start reported there is paired with
        // an end here.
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
            // Tells the loaded page it is visible. onStop and onDestroy send the matching
            // onpagehide and onunload events.
            LAHelper.executeNotifyEvent(getWebView(), "onpageshow", null);
        }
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
        LAHelper.executeNotifyEvent(getWebView(), "onunload", null);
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
        // Uses the same layout as CommentDetailActs, and that layout must contain every view id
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
    public void setListener() {

    }

    @Override
    public boolean isShowLoadProgress() {
        // Returns true, so callers that ask whether to show load progress are told yes;
        // getProgressBar supplies the bar.
        return true;
    }

    private void hideErrorView() {
    }

    private void showNetErrorView() {
    }

    @Override
    public void refresh(boolean isNeedRefresh) {
    }

    @Override
    public void setBackListener(boolean isBack) {

    }

    @Override
    public boolean removeActivityFromStack() {
        return false;
    }
}
