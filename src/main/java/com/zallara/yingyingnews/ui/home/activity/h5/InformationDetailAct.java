/*
 * Shows one article in an embedded web view, using the articleId intent extra to build the page
 * address. initData sets up a toolbar with an empty title and a back button that finishes the
 * activity, attaches the web view into relat_web and extends its user agent. getUrl() supplies the
 * page address and setWebViewTitle receives page titles.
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

public class InformationDetailAct extends BaseFluxWebViewActivity<HomeStore, HomeActions> {


    WebSettings mWebSettings;
    @BindView(R.id.relat_web)
    RelativeLayout relat_web;

    String articleId;

    @Override
    public void initData(Bundle savedInstanceState) {
        setup("", R.mipmap.res_ic_back, v -> InformationDetailAct.this.finish());
        articleId = getIntent().getStringExtra("articleId");
        addWebView(relat_web);
        // Keeps the web view's current user agent string as the prefix and appends three fixed
        // tokens after it.
        mAgentWeb.getAgentWebSettings().getWebSettings().
                setUserAgentString(mAgentWeb.getAgentWebSettings().getWebSettings().getUserAgentString().
                        concat(" agentweb/4.0.2 ").concat("WinClient/1.4.13").concat(" UCBrowser/11.6.4.950 "));
    }

    @Override
    public String getUrl() {
        Log.e("cccc","https://m.newsportal.example/pathfinder/ftl/page.htm?fn=informationDetails&actionName=bbs.article.detail&articleId=" + articleId);
        // If the extra was absent, string concatenation puts the text null into the address,
        // giving articleId=null.
        return "https://m.newsportal.example/pathfinder/ftl/page.htm?fn=informationDetails&actionName=bbs.article.detail&articleId=" + articleId;
    }

    @Override
    public void setWebViewTitle(String title) {
        // Empty or null titles are ignored, so the toolbar keeps its previous text, which is the
        // empty string set in initData until a real title arrives.
        if (!TextUtils.isEmpty(title)) {
            setup(title);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks the loader to reload the page on every resume, including the first resume after
        // initData.
        mAgentWeb.getUrlLoader().reload();
    }

    private void settings(WebView mWebView) {
        mWebSettings = mWebView.getSettings();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_note_detail;
    }

    @Override
    public void setListener() {

    }
}
