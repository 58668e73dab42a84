package com.zallara.yingyingnews.util;

/**
 * Result of a payment. paySource is Alipay.PAY_SOURCE or WXPay.PAY_SOURCE; errorCode is one of
 * their ERROR_ codes.
 */
public interface PayResultCallBack {
    void onSuccess(int paySource);

    void onDealing(int paySource);

    void onError(int paySource, int errorCode);

    void onCancel(int paySource);
}
