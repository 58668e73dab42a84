/*
 * Abstract activity that hosts an AgentWeb page in the common_act_web layout. Subclasses supply
 * getUrl and setWebViewTitle, and call one of the addWebView methods with a parent layout. Back
 * keys and pause and resume are passed on to AgentWeb, page start and finish are reported to the
 * page through LAHelper, and after each finish a local bridge script is injected. onKeyDown,
 * onPause and onResume use mAgentWeb without a null check, so it must be built before they run;
 * only onDestroy checks it.
 */
package com.zalbemex.common.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.zalbemex.base.ui.act.BaseAct;
import com.zalbemex.common.R;
import com.solvino.market.appcontainer.util.LAHelper;
import com.zalbemex.common.utils.LocalJsonResolutionUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseWebActivity extends BaseAct {
    /**
     * Assigned by addWebView and addWebViews only.
     */
    protected AgentWeb mAgentWeb;

 /**
  * Holds the AgentWeb built up to ready() by addWebViewss, before any URL is loaded.
  */
 public AgentWeb.PreAgentWeb preAgentWeb;

    @Override
    public int getLayoutId() {
        return R.layout.common_act_web;
    }

    /**
     * Subclasses override this to choose the page that the addWebView methods load.
     */
    public String getUrl() {
        return "";
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When AgentWeb consumes the key, such as back with page history, the activity's default
        // handling is skipped.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("Info", "onResult:" + requestCode + " onResult:" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The web view may not have been built, e.g. after addWebViewss or when no add method was
        // called.
        if (mAgentWeb != null) {
            mAgentWeb.destroy();
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
    }

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i("Info","BaseWebActivity onPageStarted");
            /**通知h5页面onpagestarted的状态**/
            LAHelper.executeNotifyEvent(mAgentWeb.getWebCreator().getWebView(),"onpagestarted",null);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The bridge script is injected before the finished notice is sent to the page.
            loadJS(view);
            /**通知h5页面onpagefinished的状态**/
            LAHelper.executeNotifyEvent(mAgentWeb.getWebCreator().getWebView(),"onpagefinished",null);
        }
    };
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Log.i("Info", "onProgress:" + newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.i("Info", "title:" + title);
            // Passes every title the page reports to the subclass.
            setWebViewTitle(title);
        }
    };

    public abstract void setWebViewTitle(String title);

    public void addWebView(RelativeLayout webParentLayout) {
        // additionalHttpHeader ties this WinClient header to requests for that one URL.
        Map<String, String> headers = new HashMap<>();
        headers.put("WinClient", "111");
        // The -1 values are MATCH_PARENT for both sizes. The page uses the default progress bar,
        // strict security checks, asks before opening other apps and intercepts unknown URL
        // schemes.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(webParentLayout, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .additionalHttpHeader("http://203.0.113.1/pathfinder/ftl/page.htm", headers)
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(getUrl());
        // Page script reaches AndroidInterfaceWeb.call through the name WinJSBridge.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("WinJSBridge", new AndroidInterfaceWeb(mAgentWeb, mContext));
    }



    /**
     * Same set-up as addWebView except closeIndicator, which hides the progress bar.
     */
    public void addWebViews(RelativeLayout webParentLayout) {
        Map<String, String> headers = new HashMap<>();
        headers.put("WinClient", "111");
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(webParentLayout, new LinearLayout.LayoutParams(-1, -1))
                .closeIndicator()
                .additionalHttpHeader("http://203.0.113.1/pathfinder/ftl/page.htm", headers)
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(getUrl());
        mAgentWeb.getJsInterfaceHolder().addJavaObject("WinJSBridge", new AndroidInterfaceWeb(mAgentWeb, mContext));
    }

    /**
     * Stops at ready(), with no URL and no bridge object; mAgentWeb stays unassigned, so the key
     * and lifecycle overrides need it set some other way.
     */
    public void addWebViewss(RelativeLayout webParentLayout) {
        Map<String, String> headers = new HashMap<>();
        headers.put("WinClient", "111");
         preAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(webParentLayout, new LinearLayout.LayoutParams(-1, -1))
                .closeIndicator()
                .additionalHttpHeader("http://203.0.113.1/pathfinder/ftl/page.htm", headers)
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready();

    }

    /**
     * 添加js
     *
     * @param webView 执行js的webView
     */
    private void loadJS(WebView webView) {
        try {
            // The contents of AppBridge.txt, read through LocalJsonResolutionUtils, are run in the
            // page as a javascript: URL; a failure is logged and the page carries on without it.
            webView.loadUrl("javascript:" + LocalJsonResolutionUtils.getJson(mContext, "AppBridge.txt"));
        } catch (Exception e) {
            Log.d("tag", "添加本地js代码失败...");
        }
    }


}
