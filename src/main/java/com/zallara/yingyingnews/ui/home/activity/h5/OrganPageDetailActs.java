/*
 * Shows an organisation's home page in a bridge web view for the page/storeDetail and
 * page/schoolProfile routes. initData picks the organisation type and id from whichever extras the
 * route sent, and hooks a scroll listener that darkens the title background as the page scrolls.
 * It then sets up the clients and cookies and loads the page chosen by getLoadPath.
 * WalletWebClient tracks whether the current load failed so that its error and finish callbacks
 * agree. Lifecycle hooks report page start and end to TCAgent and pass show, hide and unload
 * events into the page.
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

@Router({"page/storeDetail", "page/schoolProfile"})
public class OrganPageDetailActs extends BaseFluxActivity<HomeStore, HomeActions> implements IWebParent {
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
    // Chooses the page variant in getLoadPath: "gov" picks one variant, and anything else, null
    // included, picks the other.
    String organType;

    private Map<String, LABasePlugin> mPluginObjects = new HashMap<>();
    // Height of the toolbar row in pixels, measured lazily on the first scroll; 0 means it is not
    // yet known.
    private int mTitleHeight = 0;

    @Override
    public void initData(Bundle savedInstanceState) {
        LAConfig.init(null);
        setup("", R.mipmap.res_ic_back, v -> finish());
        // page/schoolProfile names the two values type and schoolId
        organType = getIntent().hasExtra("type") ? getIntent().getStringExtra("type") : getIntent().getStringExtra("organType");
        articleId = getIntent().hasExtra("schoolId") ? getIntent().getStringExtra("schoolId") : getIntent().getStringExtra("companyNo");
        // Attached before loading, so the listener is in place from the first page.
        initScroll();
        onSetWebViewClient();
        sysnCookies();
        onInitAndLoad();
        // reload the page when message 1011 arrives
        registerRxBus(e -> {
            if (1011 == e.what) {
                mWebView.reload();
            }
        });
    }

    private void initScroll() {
        mWebView.setOnWebScrollChangedListener(new LABridgeWebView.OnWebScrollChangedListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {
                // Measured here rather than in initData because the row has no height until it is
                // laid out. While the height is still 0, the fade is skipped and the next scroll
                // tries again.
                if (mTitleHeight == 0) {
                    mTitleHeight = ll_toolbar.getHeight();
                }
                if (mTitleHeight > 0) {
                    // y is capped at the height so the fraction stops at 1. Example: with a height
                    // of 120, y 60 gives 0.5 and y 300 gives 1.0.
                    changeTitleBg((float) (Math.min(y, mTitleHeight)) / mTitleHeight);
                }
            }
        });
    }

    private void changeTitleBg(float percent) {
        // Turns the fraction into an alpha for black: 0.5 gives (int) 127.5 = 127, 1.0 gives 255,
        // and 0 gives fully clear. Only the title text view is tinted, not the whole row.
        int color = Color.argb((int) (percent * 255), 0, 0, 0);
        toolbarTitle.setBackgroundColor(color);
    }

    protected void sysnCookies() {
        // This runs before onInitAndLoad so that whatever it stores is in place for the first
        // request.
        AppUtil.getInstance().synCookiesSotre(getContext(), "https://m.newsportal.example/pathfinder/ftl/page.htm?");
    }

    protected void onSetWebViewClient() {
        mWebView.setWebViewClient(new WalletWebClient(this, this));
        mWebView.setWebChromeClient(new LAChromeClient(this, this));
    }


    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public LABridgeWebView getWebView() {
        // The return type is narrowed to LABridgeWebView, which Java allows as a covariant
        // override.
        return mWebView;
    }


    @Override
    public ProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return null;
    }

    @Override
    public boolean isShowLoadProgress() {
        return true;
    }

    @Override
    public void refresh(boolean needFirst) {

    }

    @Override
    public ContainerTitleView getBaseTitleBar() {
        return null;
    }

    @Override
    public void setTitleName(String title) {
        try {
            if (!TextUtils.isEmpty(title)
                    && !title.matches("(?s)(\\w+://)?(47|192)\\..*")
                    && !title.contains("m.newsportal")) {
                // Titles that are empty, fully match the pattern (an optional scheme, then 47. or
                // 192. at the start) or contain m.newsportal are dropped. Any exception is
                // swallowed, so the toolbar keeps its previous text.
                toolbarTitle.setText(title);
            }
        } catch (Exception e) {
        }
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
        // Example: organType "gov" with articleId "42" gives
        // ...page.htm?fn=societyPage&organId=42, while "school" gives fn=organPageV2. The id is
        // appended without encoding, and a null id becomes the text null.
        String CouponType = "https://m.newsportal.example/pathfinder/ftl/page.htm?";
        if ("gov".equals(organType)) {
            CouponType = CouponType + "fn=societyPage&organId=" + articleId;
        } else {
            CouponType = CouponType + "fn=organPageV2&organId=" + articleId;
        }
        return CouponType;
    }


    @Override
    public Map<String, String> getContainerHeaderMap() {
        return new HashMap<>();
    }


    @Override
    public void showLoadingView(String tag) {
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
    public View getContentRoot() {
        return null;
    }

    protected void onInitAndLoad() {
        mWebView.loadUrl(getLoadPath(), getContainerHeaderMap());
    }

    @Override
    public boolean removeActivityFromStack() {
        return false;
    }

    @Override
    public void onPause() {
        // Page end is logged before super.onPause and page start after super.onResume, so the
        // tracked span lies inside the resumed state.
        TCAgent.onPageEnd(getApplicationContext(), "机构主页");
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getApplicationContext(), "机构主页");
        // Tells the page it is visible again; onStop sends the matching onpagehide.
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
        // onunload is sent after super.onDestroy and is the last of the show, hide and unload
        // events passed to the page.
        LAHelper.executeNotifyEvent(getWebView(), "onunload", null);
    }

    private void showNetErrorView() {
    }

    private void hideErrorView() {
    }

    private class WalletWebClient extends LAWebViewClient {
        private static final String TAG = "WalletWebClient";
        /**
         * Set by onReceivedError, then read and reset in onPageFinished, so each load starts as
         * not failed.
         */
        private boolean isFailed = false;

        public WalletWebClient(Activity mActivity, IWebParent webParent) {
            super(mActivity, webParent);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            isFailed = true;
            showNetErrorView();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The error view is hidden only after a load with no error. Resetting the flag
            // afterwards keeps a failure from affecting the next load.
            if (!isFailed) {
                hideErrorView();
            }
            isFailed = false;
        }
    }

    @Override
    public int getLayoutId() {
        // This is the same layout NoteDetailActs uses, which is why both bindings look up the same
        // ids.
        return R.layout.act_note_detail_test;
    }
}
