/*
 * Lets the WebView's owner claim URLs before the client handles them, and see load errors.
 */
package com.solvino.market.appcontainer.business;

import android.webkit.WebView;

public interface OnInterruptedCmdListener
{
    /**
     * @param view
     * @param url
     * @return true代表拦截,false代表不拦截url,交给系统url
     */
    public boolean onInterruptedCmd(WebView view, String url);

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl);
}
