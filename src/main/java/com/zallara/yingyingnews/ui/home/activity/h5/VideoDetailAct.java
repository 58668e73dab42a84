/*
 * Shows a video article page in a web view that the base class adds into the relat_web container,
 * with the address built from the articleId intent extra. Once the view is added, it extends the
 * web view's user agent with extra tokens. It also reloads the page on every resume.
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

public class VideoDetailAct extends BaseFluxWebViewActivity<HomeStore, HomeActions> {

    @BindView(R.id.relat_web)
    RelativeLayout relat_web;
    String articleId;
    WebSettings mWebSettings;

    @Override
    public int getLayoutId() {
        return R.layout.act_note_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        VideoDetailAct act = this;
        setup("",R.mipmap.res_ic_back,view->{
            act.finish();
        });

        // getUrl appends this value to the page address; string concatenation turns a missing
        // extra into the text null.
        articleId = getIntent().getStringExtra("articleId");
        addWebView(relat_web);
        // Runs after addWebView because it uses mAgentWeb. It appends three space-separated tokens
        // to whatever agent string the view already had.
        mAgentWeb.getAgentWebSettings().getWebSettings().setUserAgentString(
                mAgentWeb.getAgentWebSettings()
                        .getWebSettings()
                        .getUserAgentString()
                        .concat(" agentweb/4.0.2 ")
                        .concat("WinClient/1.4.13")
                        .concat(" UCBrowser/11.6.4.950 ")); //添加自定义  UserAgent

    }

    @Override
    public String getUrl() {
        // Logs the same address it returns, on every call.
        Log.e("cccc","https://m.newsportal.example/pathfinder/ftl/page.htm?fn=videoDetails&actionName=bbs.article.detail&articleId="+articleId);
        return "https://m.newsportal.example/pathfinder/ftl/page.htm?fn=videoDetails&actionName=bbs.article.detail&articleId="+articleId;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setWebViewTitle(String title) {
        // An empty or null title leaves the current toolbar title as it is.
        if (!TextUtils.isEmpty(title)) {
            setup(title);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the page each time the activity comes back to the foreground, including right
        // after the first onResume.
        mAgentWeb.getUrlLoader().reload();
    }

    private void settings(WebView webView) {
        mWebSettings = webView.getSettings();
    }

}
