package com.zallara.yingyingnews.ui.bean;

/**
 * The payment keys. Alipay takes payInfo. WeChat Pay gets the whole bean as fastjson text, which
 * reads the getters, and WXPay takes the remaining fields from it by name.
 */
public class PayKeyBean {

    private String appId;
    private String payInfo;
    private String partnerId;
    private String prepayId;
    private String packageValue;
    private String nonceStr;
    private String timeStamp;
    private String sign;

    public String getAppId() {
        return appId;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
