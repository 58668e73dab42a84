/*
 * WebView set up with UTF-8 as default encoding, JavaScript enabled, text autosizing on API 19 and
 * above (normal layout otherwise), and a client that stops every link navigation from loading.
 */
package com.obrorio.yylc.monykit.ui.views.advance;

import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class JxWebView extends WebView {
    public JxWebView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.setWebViewClient(new SimpleWebViewClient());
        this.getSettings().setDefaultTextEncodingName("utf-8");
        this.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= 19) {
            this.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            this.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
    }

    class SimpleWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true tells WebView the URL was handled, so clicked links load nothing in
            // this view.
            return true;
        }
    }
}
