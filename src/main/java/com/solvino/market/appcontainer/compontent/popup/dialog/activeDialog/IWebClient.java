/*
 * Callbacks through which a web page host reports loading events, progress, and SSL, HTTP and
 * network errors to its owner.
 */
package com.solvino.market.appcontainer.compontent.popup.dialog.activeDialog;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public interface IWebClient {
    /**
     * 页面即将加载URL时回调
     */
    void shouldOverrideUrlLoading(WebView view,String url);

    void onPageStarted(WebView webView,String url, Bitmap logo);


    void onReceivedSslError(WebView webView,SslErrorHandler sslErrorHandler,SslError sslError);

    void onPageFinished(WebView webView,String url);

    void onProgressChanged(boolean show,int progress);
    void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse);

    /**
     * The one callback BizWebViewFragment forwards; it carries the failing URL so the receiver can
     * reload it.
     */
    void onReceivedError(WebView view,int errorCode, String description, String failingUrl);
}
