/*
 * Shows an article as a web page. initData sets a back-only toolbar, reads articleId from the
 * intent, adds the web view into relat_web and appends extra tokens to its user agent. getUrl
 * builds the page address from articleId. Page titles go to the toolbar, and the page reloads
 * whenever the activity resumes.
 */
package com.zallara.yingyingnews.ui.home.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.zalbemex.common.flux.base.BaseFluxWebViewActivity;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;

public class NoteDetailAct extends BaseFluxWebViewActivity<HomeStore, HomeActions> {
    @BindView(R.id.relat_web)
    RelativeLayout relat_web;
    WebSettings mWebSettings;
    String articleId;

    @Override
    public int getLayoutId() {
        return R.layout.act_note_detail;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.setup("", R.mipmap.res_ic_back, view -> {
            finish();
        });
        // articleId must be read before the page URL is built. If the extra is missing, string
        // concatenation puts the text "null" into the URL.
        articleId = getIntent().getStringExtra("articleId");
        // The user-agent change below reads mAgentWeb, so it comes after the web view is added.
        addWebView(relat_web);
        //添加userAgent
        mAgentWeb.getAgentWebSettings().getWebSettings()
                .setUserAgentString(mAgentWeb.getAgentWebSettings().getWebSettings().getUserAgentString()
                        .concat(" agentweb/4.0.2 ")
                        .concat("newsapp/1.4.13")
                        .concat(" UCBrowser/11.6.4.950 ")
                );
    }

    @Override
    public String getUrl() {
        // For an articleId of "42", the URL ends in &articleId=42.
        return "https://m.news.example/pathfinder/ftl/page.htm?fn=detail&actionName=bbs.article.detail&articleId=" + articleId;
    }


    @Override
    public void setWebViewTitle(String title) {
        super.setup(title);

    }

    //返回页面时重新加载
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after creation, so coming back to this
        // screen shows fresh content.
        mAgentWeb.getUrlLoader().reload();
    }

    private void settings(WebView webView) {
        mWebSettings = webView.getSettings();
    }
}
