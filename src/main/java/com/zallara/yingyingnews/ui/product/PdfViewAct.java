package com.zallara.yingyingnews.ui.product;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.just.agentweb.IAgentWebSettings;
import com.zalbemex.common.flux.base.BaseFluxWebViewActivity;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;

/**
 * Shows a document through the viewer page bundled in the app's assets.
 */
public class PdfViewAct extends BaseFluxWebViewActivity<HomeStore, HomeActions> {
    public String url;
    RelativeLayout relativeLayout;


    @Override
    public String getUrl() {
        setup("文档", R.mipmap.res_ic_back, view -> {
            finish();
        });
        // The timestamp makes every URL distinct; together with LOAD_NO_CACHE, this keeps a stale
        // copy from being shown. The address is encoded whole (the viewer decodes it), so its own
        // query survives. If the "url" extra is absent, the file parameter reads "null".
        return "file:///android_asset/minified/web/viewer.html?file=" + Uri.encode(url)
                + "&" + System.currentTimeMillis() + "&page=1";
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("url");
        relativeLayout = findViewById(R.id.relat_web);
        addWebView(relativeLayout);
        // Zoom is enabled with on-screen controls, which makes document pages scalable.
        mAgentWeb.getWebCreator().getWebView().getSettings().setSupportZoom(true);
        //设置出现缩放工具
        mAgentWeb.getWebCreator().getWebView().getSettings().setBuiltInZoomControls(true);
        mAgentWeb.getWebCreator().getWebView().getSettings().setDisplayZoomControls(true);
        mAgentWeb.getWebCreator().getWebView().getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setWebViewTitle(String title) {

    }

    public IAgentWebSettings toSetting(WebView webView) {
        return null;
    }

    public WebSettings getWebSettings() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_pdf_view;
    }
}
