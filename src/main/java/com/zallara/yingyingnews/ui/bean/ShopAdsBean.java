/*
 * Two read-only URLs, adUrl and jumpUrl, set only by parsing.
 */
package com.zallara.yingyingnews.ui.bean;

public class ShopAdsBean {

    private String adUrl;
    private String jumpUrl;

    public String getAdUrl() {
        return adUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
