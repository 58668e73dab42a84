// Stand-in for AgentWeb 4.x's WebViewClient: the client pages built with AgentWeb extend; it drops unknown schemes and shows the main-frame error page.
package com.just.agentweb;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class WebViewClient extends android.webkit.WebViewClient {

    /** With interceptUnkownUrl, links whose scheme a WebView cannot load are dropped. */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        AgentWeb agentWeb = AgentWeb.of(view);
        if (agentWeb != null && agentWeb.interceptUnknownUrl) {
            String scheme = request.getUrl().getScheme();
            return scheme == null || !isWebScheme(scheme);
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    private static boolean isWebScheme(String scheme) {
        switch (scheme.toLowerCase()) {
            case "http":
            case "https":
            case "file":
            case "about":
            case "data":
            case "javascript":
                return true;
            default:
                return false;
        }
    }

    /** A failed main-frame load shows the error page set with setMainFrameErrorView. */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        AgentWeb agentWeb = AgentWeb.of(view);
        if (agentWeb != null && request.isForMainFrame()) {
            agentWeb.showErrorPage();
        }
    }
}
