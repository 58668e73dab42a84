/*
 * Keeps one shared instance, which init creates and replaces; getInstance returns null until init
 * has run. doPay saves the callback, fills a PayReq from the JSON and sends it to WeChat. Later,
 * onResp maps the errCode to onSuccess, onCancel or onError on that saved callback and then clears
 * it.
 */
package com.zallara.yingyingnews.util;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WeChat Pay. init registers the app id from the pay response; doPay takes the pay response as
 * JSON, sends it to WeChat and reports WeChat's errCode to the callback.
 */
public class WXPay implements IWXAPIEventHandler {
    /**
     * Every callback gets PAY_SOURCE as its first argument to name this payment channel.
     */
    public static final int PAY_SOURCE = 2;

    /**
     * ERROR_PAY_PARAM means the JSON could not be parsed or had no appId; ERROR_PAY covers any
     * other WeChat error code.
     */
    public static final int ERROR_PAY_PARAM = 1;
    public static final int ERROR_PAY = 2;

    private static WXPay mWXPay;
    private IWXAPI mWXApi;
    private PayResultCallBack mCallback;

    private WXPay(Context context, String appId) {
        mWXApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId);
        mWXApi.registerApp(appId);
    }

    /**
     * A new app id replaces the instance, so each pay response's app id is the one registered.
     */
    public static void init(Context context, String appId) {
        mWXPay = new WXPay(context, appId);
    }

    public static WXPay getInstance() {
        return mWXPay;
    }

    public void doPay(String payParam, PayResultCallBack callback) {
        // Only one callback is held, so a second doPay before WeChat answers replaces the first
        // one's callback.
        mCallback = callback;
        PayReq req = new PayReq();
        try {
            JSONObject param = new JSONObject(payParam);
            req.appId = param.optString("appId");
            req.partnerId = param.optString("partnerId");
            req.prepayId = param.optString("prepayId");
            // A missing packageValue falls back to "Sign=WXPay"; other missing fields become empty
            // strings through optString, and only appId is checked below.
            req.packageValue = param.optString("packageValue", "Sign=WXPay");
            req.nonceStr = param.optString("nonceStr");
            req.timeStamp = param.optString("timeStamp");
            req.sign = param.optString("sign");
        } catch (JSONException e) {
            callback.onError(PAY_SOURCE, ERROR_PAY_PARAM);
            return;
        }
        if (TextUtils.isEmpty(req.appId)) {
            callback.onError(PAY_SOURCE, ERROR_PAY_PARAM);
            return;
        }
        mWXApi.sendReq(req, this);
    }

    @Override
    public void onResp(BaseResp resp) {
        if (mCallback == null) {
            return;
        }
        switch (resp.errCode) {
            case 0:
                mCallback.onSuccess(PAY_SOURCE);
                break;
            case -2:
                mCallback.onCancel(PAY_SOURCE);
                break;
            default:
                mCallback.onError(PAY_SOURCE, ERROR_PAY);
                break;
        }
        // Clearing the callback means a second response for the same request reaches no one.
        mCallback = null;
    }
}
