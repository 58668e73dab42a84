/*
 * A web view set up for bridge pages in every constructor, which rewrites http(s) URLs before
 * loading and forwards scroll changes to one listener. Both loadUrl overloads go through the same
 * rewrite, so callers never have to do it themselves.
 */
package com.solvino.market.appcontainer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.solvino.market.appcontainer.util.LAHelper;
import com.zalbemex.network.api.ServiceManager;

import java.util.Map;

/**
 * The web view bridge pages run in: JavaScript and DOM storage on, local files allowed (installed
 * web apps load from the app's files). http(s) URLs are loaded through ServiceManager.toServer.
 * Scroll changes are reported to an OnWebScrollChangedListener.
 */
public class LABridgeWebView extends WebView {

    public interface OnWebScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    private OnWebScrollChangedListener mOnWebScrollChangedListener;

    public LABridgeWebView(Context context) {
        super(context);
        init();
    }

    public LABridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LABridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The layout editor's preview skips the settings, since a real web view setup is not
        // needed there.
        if (isInEditMode()) {
            return;
        }
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        // With both set, a page is laid out at the width its viewport asks for and zoomed out to
        // fit the view.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");
    }

    private static String toServer(String url) {
        return LAHelper.isHttpUrl(url) ? ServiceManager.toServer(url) : url;
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(toServer(url));
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        super.loadUrl(toServer(url), additionalHttpHeaders);
    }

    public void setOnWebScrollChangedListener(OnWebScrollChangedListener listener) {
        this.mOnWebScrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base view's handling runs first; the listener only observes the new and old scroll
        // positions.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnWebScrollChangedListener != null) {
            mOnWebScrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
