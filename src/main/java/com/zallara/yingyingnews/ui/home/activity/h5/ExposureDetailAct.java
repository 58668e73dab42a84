/*
 * Shows the article for articleId in the web view that the base web view activity puts into
 * relat_web, using that base class's mAgentWeb. initData reads the id, attaches the web view and
 * extends its user agent string; getUrl supplies the article address, page titles replace the
 * toolbar text, and each resume reloads the page.
 */
package com.zallara.yingyingnews.ui.home.activity.h5;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.zalbemex.common.flux.base.BaseFluxWebViewActivity;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;

/**
 * 热文爆料(话题)详情页 --h5
 */
public class ExposureDetailAct extends BaseFluxWebViewActivity<HomeStore, HomeActions> {

    @BindView(R.id.relat_web)
    RelativeLayout relat_web;

    /**
     * Read from the intent extra "articleId"; if that extra is missing it stays null and getUrl
     * writes "null" into the query.
     */
    String articleId;
    WebSettings mWebSettings;

    @Override
    public void setListener() {

    }
    /**
     * The new user agent appends three space-separated tokens to the current string, so the
     * default agent stays as its prefix.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        setup("", R.mipmap.res_ic_back, view -> finish());
        articleId = getIntent().getStringExtra("articleId");

        addWebView(relat_web);

        String useragent = mAgentWeb.getAgentWebSettings().getWebSettings().getUserAgentString().concat(" agentweb/4.0.2 ").concat("WinClient/1.4.13").concat(" UCBrowser/11.6.4.950 ");
        mAgentWeb.getAgentWebSettings().getWebSettings().setUserAgentString(useragent);

    }


    /**
     * Logs and returns the same address; articleId "88" gives one ending in articleId=88.
     */
    @Override
    public String getUrl() {
        Log.e("cccc","https://m.newsportal.example/pathfinder/ftl/page.htm?fn=exposureDetails&actionName=bbs.article.detail&articleId=" + articleId);
        return "https://m.newsportal.example/pathfinder/ftl/page.htm?fn=exposureDetails&actionName=bbs.article.detail&articleId=" + articleId;
    }

    /**
     * Empty titles are ignored, so the toolbar keeps its previous text, which is empty after
     * setup("") in initData.
     */
    @Override
    public void setWebViewTitle(String title) {
        if(!TextUtils.isEmpty(title)){
            setup(title);
        }
    }

    /**
     * Reloads on every return to the foreground, including the first resume after creation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mAgentWeb.getUrlLoader().reload();
    }

    private void settings(WebView webView) {
        mWebSettings = webView.getSettings();

    }

    /**
     * This layout must hold relat_web, which ExposureDetailAct_ViewBinding requires.
     */
    @Override
    public int getLayoutId() {
        return R.layout.act_note_detail;
    }



}
