/*
 * Plays a video article in a bridge WebView, loading a fixed page address with the articleId
 * intent extra appended. initData installs the page client and a chrome client, syncs cookies and
 * loads, and the activity answers the IWebParent callbacks those clients make. VideoClient handles
 * HTML5 fullscreen video: it places the player view over the whole decor view, hides the toolbar,
 * and saves the window's UI flags and orientation, which onHideCustomView restores. Resume and
 * pause are reported to TCAgent and forwarded to the WebView, and show and hide events are sent
 * into the page.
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

@Router("page/videoDetail")
public class VideoDetailActs extends BaseFluxActivity<HomeStore, HomeActions> implements IWebParent {

    String articleId;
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
    IWebClient webClient;
    @BindView(R.id.full_video)
    FrameLayout fullVideo;
    WindowManager windowManager;
    View customView;


    @Override
    public int getLayoutId() {
        return R.layout.act_note_detail_test;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        articleId = getIntent().getStringExtra("articleId");
        windowManager = getWindowManager();

        LAConfig.init(null);

        final VideoDetailActs act = this;
        // The back arrow closes the activity directly; unlike onBackPressed in a WebView history
        // walk, it does not step back through pages.
        setup("", R.mipmap.res_ic_back, view -> {
            act.finish();
        });

        // The clients are installed and cookies synced before the first load, so both apply to it.
        onSetWebViewClient();
        sysnCookies();
        onInitAndLoad();
        // A bus message whose what equals 1011 reloads the page; all others are ignored.
        registerRxBus(rxBusMessage -> {
            if (1011 == rxBusMessage.what){
                act.mWebView.reload();
            }
        });

    }

    protected void onSetWebViewClient() {
        mWebView.setWebViewClient(new BizWebClient(this, this));
        mWebView.setWebChromeClient(new VideoClient(this, this));
    }

    @Override
    public void setListener() {

    }


    protected void sysnCookies() {
        AppUtil.getInstance().synCookiesSotre(getContext(), "http://mall.example/supfront/");
    }

    protected void onInitAndLoad() {
        // getLoadPath builds the address from articleId, so initData must read the extra before
        // this runs; the header map sent is empty.
        mWebView.loadUrl(getLoadPath(), getContainerHeaderMap());
    }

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
        // A missing articleId extra becomes the text null in the query string.
        return "https://m.newsportal.example/pathfinder/ftl/page.htm?fn=videoDetails&actionName=bbs.article.detail&articleId=" + articleId;
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return null;
    }

    @Override
    public Map<String, String> getContainerHeaderMap() {
        return new HashMap<>();
    }

    @Override
    public void onDestroy() {
        // resumeTimers acts on all WebViews in the process, so timers are running again before
        // this view is destroyed. Unlike the pause and resume paths, nothing here catches
        // exceptions.
        mWebView.resumeTimers();
        mWebView.destroy();
        super.onDestroy();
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
    public void onPause() {
        // Ends the TCAgent page started in onResume under the same name. Then it pauses the
        // WebView and ignores any exception that throws.
        TCAgent.onPageEnd(getApplicationContext(), "视频详情");
        super.onPause();

        try {
            mWebView.onPause();
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            mWebView.onResume();
        } catch (Exception e) {
        }
        // Page tracking starts after the WebView resumes, then onpageshow is sent into the page;
        // onStop sends onpagehide.
        TCAgent.onPageStart(getApplicationContext(), "视频详情");
        LAHelper.executeNotifyEvent(getWebView(), "onpageshow", null);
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

    private View fullScreenView = null;

    /**
     * IMMERSIVE_STICKY exists only from API 19, so older releases get the same flags without it.
     */
    private void fullScreen(View view) {
        if (Build.VERSION.SDK_INT >= 19) {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
    }

    /**
     * Chrome client that swaps the page for the platform's fullscreen video view. onHideCustomView
     * restores what onShowCustomView saved, so the two must alternate.
     */
    private class VideoClient extends LAChromeClient {
        private View mCustomView;
        private WebChromeClient.CustomViewCallback mCustomViewCallback;
        protected FrameLayout mFullscreenContainer;
        private int mOriginalOrientation;
        private int mOriginalSystemUiVisibility;

        public VideoClient(Activity activity, IWebParent parent) {
            super(activity, parent);
        }

        @Override
        public void onHideCustomView() {
            // Undoes the show steps in reverse: shows the toolbar, detaches the video view and
            // restores the saved UI flags and orientation. Then it tells the WebView the custom
            // view is gone and drops the callback.
            ll_toolbar.setVisibility(View.VISIBLE);
            ((FrameLayout) getWindow().getDecorView()).removeView(this.mCustomView);
            this.mCustomView = null;
            getWindow().getDecorView().setSystemUiVisibility(this.mOriginalSystemUiVisibility);
            setRequestedOrientation(mOriginalOrientation);
            this.mCustomViewCallback.onCustomViewHidden();
            this.mCustomViewCallback = null;
        }

        @Override
        public void onShowCustomView(View paramView, WebChromeClient.CustomViewCallback paramCustomViewCallback) {
            // A show request while a view is already up hides the current one and ignores the new
            // view.
            if (this.mCustomView != null) {
                onHideCustomView();
                return;
            } else {
                // The toolbar is hidden and the player is added to the decor view with -1, meaning
                // MATCH_PARENT, for both sizes, so it covers the whole window.
                ll_toolbar.setVisibility(View.GONE);
                this.mCustomView = paramView;
                // The visibility flags and orientation are captured before anything changes, so
                // onHideCustomView can put them back.
                mOriginalSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
                mOriginalOrientation = getRequestedOrientation();
                this.mCustomViewCallback = paramCustomViewCallback;
                ((FrameLayout) getWindow().getDecorView()).addView(this.mCustomView, new FrameLayout.LayoutParams(-1, -1));
                // immersive fullscreen over the decor view while the video plays
                getWindow().getDecorView().setSystemUiVisibility(3846);

            }

        }

        @Nullable
        @Override
        public Bitmap getDefaultVideoPoster() {
            // Returns no poster while no custom view is showing. Otherwise it decodes the bitmap
            // from the resource with the fixed numeric id, on each call.
            if (mCustomView == null) {
                return null;
            } else {
                return BitmapFactory.decodeResource(VideoDetailActs.this.getApplicationContext().getResources(), 2130837573);
            }
        }
    }

    /**
     * Load errors go to the base client first, then to the IWebClient from setClient if one is
     * set; page-finished handling stays with the base client.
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
            if (webClient != null)
                webClient.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

    }

}
