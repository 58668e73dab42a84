/*
 * Per-page state: the page URL, its WebView, and the map from page hashCodes to generated native
 * view ids.
 */
package com.obrorio.yylc.monykit.ui.manager;

import android.webkit.WebView;

import androidx.collection.ArrayMap;

import java.util.Map;

/**
 * MKPageContext是一个空间页面上下文一个保存page对应事件等信息的上下文。
 */
public final class MKPageContext {

    public String webUrl;
    public WebView webView;
    public Map<Integer, Integer> viewIDMap = new ArrayMap<>();
}
