// Stands in for the WeChat Open SDK's WXAPIFactory: there is no WeChat app here, so every pay request is answered unpaid (errCode -2, cancelled by the user) on the main thread; only test code may set testPaid to have it answered 0 (paid), with WeChat Pay's notice of the paid order posted to the backend's /wxpay/notify.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zalbemex.network.api.ServiceManager;

import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class WXAPIFactory {
    /** Test-only switch: false (the default) answers every payment as cancelled. */
    public static boolean testPaid = false;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req, IWXAPIEventHandler handler) {
                PayResp resp = new PayResp();
                resp.errCode = testPaid ? 0 : -2;
                if (testPaid && req instanceof PayReq) {
                    // The notice goes out first, as WeChat Pay tells the merchant before the app hears back.
                    new Thread(() -> {
                        notifyPaid((PayReq) req);
                        new Handler(Looper.getMainLooper()).post(() -> handler.onResp(resp));
                    }).start();
                    return true;
                }
                new Handler(Looper.getMainLooper()).post(() -> handler.onResp(resp));
                return true;
            }
        };
    }

    /** Posts the order's notice (appid, mch_id, prepay_id, transaction_id, result_code) to the backend's /wxpay/notify. */
    private static void notifyPaid(PayReq req) {
        FormBody notice = new FormBody.Builder().add("appid", String.valueOf(req.appId)).add("mch_id", String.valueOf(req.partnerId))
                .add("prepay_id", String.valueOf(req.prepayId)).add("transaction_id", UUID.randomUUID().toString().replace("-", ""))
                .add("result_code", "SUCCESS").build();
        try {
            new OkHttpClient().newCall(new Request.Builder().url(HttpUrl.get(ServiceManager.toServer(ServiceManager.BASE_URL)).resolve("/wxpay/notify"))
                    .post(notice).build()).execute().close();
        } catch (Exception e) {
            // A lost notice leaves the order unpaid on the server; the payment result stands.
        }
    }
}
