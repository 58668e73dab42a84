/*
 * Page identifiers a popup can belong to, each pairing a key string such as "home" with a Chinese
 * display label.
 */
package com.solvino.market.appcontainer.compontent.popup;

/**
 首页（home）
 商城（mall）
 钱包（wallet）
 支付结果页（payResult）
 还款结果页（repayResult）
 */
public enum  PlaceEnum {
     HOME("home","首页"),
    MALL("mall","商城"),
    WALLET("wallet","钱包"),
    PAYRESULT("payResult","支付结果页"),
    REPAYRESULT("repayResult","还款结果页");
     private String place;
     private String value;

    PlaceEnum(String place, String value) {
        this.place = place;
        this.value = value;
    }

    public String getPlace() {
        return place;
    }

    /**
     * Enum constants are shared single instances, so calling a setter changes the value for every
     * user of that constant.
     */
    public void setPlace(String place) {
        this.place = place;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
