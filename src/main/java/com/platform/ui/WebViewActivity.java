/*
 * Builds its only view in code and needs the url extra. Without that extra it finishes before
 * creating the web view, so mWebView stays null, and the back and destroy handlers check for that.
 * http and https addresses pass through ServiceManager.toServer before loading; other schemes load
 * as given.
 */
package com.platform.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.solvino.market.appcommon.view.XBaseWebView;
import com.zalbemex.network.api.ServiceManager;

/**
 * Shows the web page of the "url" extra in a full-screen XBaseWebView; back goes back in the
 * page history first. Without a url the screen closes.
 */
public class WebViewActivity extends FragmentActivity {

    private XBaseWebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        mWebView = new XBaseWebView(this);
        setContentView(mWebView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (url.startsWith("http://") || url.startsWith("https://")) {
            // Rewrites web addresses the same way AppUtil.synCookiesSotre does, so the cookies
            // copied there match the page loaded here.
            url = ServiceManager.toServer(url);
        }
        mWebView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The web view is taken out of its layout before destroy, and the field is cleared so
            // nothing touches the destroyed view afterwards.
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
