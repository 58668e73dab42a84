/*
 * Wraps a URL string and its android.net.Uri parse, and gives Router the scheme, service name (the
 * host), page name (the path), query parameters and an http check.
 */
package com.solvino.market.appcommon.router;

import android.net.Uri;
import android.text.TextUtils;

public class RouterURL {

    public String mUrl;

    public Uri mUri;

    public RouterURL(String url) {
        this.mUrl = url;
        mUri = Uri.parse(url);
    }

    /**
     * 获取protocol前面的scheme
     * @return
     */
    public String getScheme() {
        return mUri.getScheme();
    }

    /**
     * 获取服务名
     * @return
     */
    public String getServiceName() {
        return mUri.getHost();
    }

    /**
     * 获取页面名
     * @return
     */
    public String getPageName() {
        // Removes one leading and one trailing slash only: "/detail/" becomes "detail" and "/a/b"
        // becomes "a/b". A null or blank path gives "".
        String pageName = mUri.getPath();
        if(pageName == null || pageName.trim().length() == 0) {
            return "";
        }
        if(pageName.startsWith("/")) pageName = pageName.subSequence(1, pageName.length()).toString();
        if(!TextUtils.isEmpty(pageName) && pageName.charAt(pageName.length() - 1) == '/') {
            pageName = pageName.substring(0, pageName.length() - 1);
        }
        return pageName;
    }

    /**
     * 根据key获取对应的参数的值
     * @param key
     * @return
     */
    public String getParams(String key) {
        // Returns null when the key is absent, and RouterUtils relies on the parse calls failing
        // in that case.
        return mUri.getQueryParameter(key);
    }

    /**
     * 获取全部的参数
     * @return
     */
    public String[] getAllParams() {
        return mUri.getQueryParameterNames().toArray(new String[0]);
    }

    /**
     * 判断url是否为http类型的url
     * @return
     */
    public boolean isHttp() {
        String url = mUrl.toLowerCase();
        return url.startsWith("http://") || url.startsWith("https://");
    }

    /**
     * 判断router是否为空
     * @return
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(mUrl);
    }

}
