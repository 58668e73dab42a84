/*
 * Shows a web page in a WebView that the base class manages, and loads the address given in the
 * "url" intent extra. ARouter's inject fills the url field from that extra, and getUrl returns the
 * field to the base class. initData finds the relat_web container and passes it to addWebView. The
 * back icon in the title bar steps back through the page history. It closes the screen only when
 * no earlier page is left.
 */
package com.zalbemex.common.base.webview;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.just.agentweb.IAgentWebSettings;
import com.zalbemex.common.R;
import com.zalbemex.common.core.RouterHub;
import com.zalbemex.common.flux.base.BaseFluxWebViewActivity;

@Route(path = RouterHub.WEBVIEW_ACT)
public class CommonWebviewAct extends BaseFluxWebViewActivity {
    /**
     * Same key that the injector reads with getStringExtra, so a caller that puts its extra under
     * URL_KEY fills the url field.
     */
    public static String URL_KEY = "url";
    @Autowired
    public String url;

    RelativeLayout relativeLayout;

    @Override
    public void setWebViewTitle(String title) {
        // The anonymous listener below reaches mAgentWeb and finish through this activity
        // reference.
        CommonWebviewAct act = this;
        setup(title, R.mipmap.res_ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 网页可后退时先后退，否则关闭页面
                if (act.mAgentWeb.getWebCreator().getWebView().canGoBack()) {
                    act.mAgentWeb.getWebCreator().getWebView().goBack();
                } else {
                    finish();
                }
            }
        });
    }


    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData(Bundle bundle) {
        // findViewById returns null when the current layout has no relat_web view, and addWebView
        // then gets null as its container.
        relativeLayout = findViewById(R.id.relat_web);
        addWebView(relativeLayout);
    }


    public WebSettings getWebSettings() {
        return null;
    }

    public IAgentWebSettings toSetting(WebView webView) {
        return null;
    }
}
