package com.solvino.market.appcontainer.business;

import android.app.Activity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Chrome client of a bridge page: the page's load progress drives the host's progress bar (shown
 * by LAWebViewClient when a load starts) and ends its pull-to-refresh, and the page title goes to
 * the host's title.
 */
public class LAChromeClient extends WebChromeClient {

    protected Activity mActivity;
    protected IWebParent mWebParent;

    public LAChromeClient(Activity activity, IWebParent parent) {
        this.mActivity = activity;
        this.mWebParent = parent;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (mActivity == null || mWebParent == null) {
            return;
        }
        ProgressBar progressBar = mWebParent.getProgressBar();
        if (progressBar != null) {
            progressBar.setProgress(newProgress);
            if (newProgress >= 100) {
                progressBar.setVisibility(View.GONE);
            }
        }
        if (newProgress >= 100) {
            SwipeRefreshLayout swipeRefreshLayout = mWebParent.getSwipeRefreshLayout();
            if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (mActivity != null && mWebParent != null) {
            mWebParent.setTitleName(title);
        }
    }
}
