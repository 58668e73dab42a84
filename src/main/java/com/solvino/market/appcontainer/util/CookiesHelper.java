/*
 * Stores one cookie for a URL in the WebView cookie store: it first enables cookie acceptance,
 * then asks CookieSyncManager to sync.
 */
package com.solvino.market.appcontainer.util;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

public class CookiesHelper {

  public static void setCookies(Context context, String url, String value) {
    CookieSyncManager.createInstance(context);
    CookieManager cm = CookieManager.getInstance();
    cm.setAcceptCookie(true);
    cm.setCookie(url, value);
    CookieSyncManager.getInstance().sync();
  }
}
