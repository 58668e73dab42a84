// Stands in for the WeChat Open SDK's WXAPIFactory: there is no WeChat app here, so every pay request is answered unpaid (errCode -2, cancelled by the user) on the main thread; only test code may set testPaid to have it answered 0 (paid), with WeChat Pay's notice of the paid order posted to the backend's /wxpay/notify.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zalbemex.network.api.ServiceManager;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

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
        String body = "appid=" + URLEncoder.encode(String.valueOf(req.appId), StandardCharsets.UTF_8)
                + "&mch_id=" + URLEncoder.encode(String.valueOf(req.partnerId), StandardCharsets.UTF_8)
                + "&prepay_id=" + URLEncoder.encode(String.valueOf(req.prepayId), StandardCharsets.UTF_8)
                + "&transaction_id=" + UUID.randomUUID().toString().replace("-", "")
                + "&result_code=SUCCESS";
        try {
            URL notifyUrl = new URL(new URL(ServiceManager.toServer(ServiceManager.BASE_URL)), "/wxpay/notify");
            HttpURLConnection connection = (HttpURLConnection) notifyUrl.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            connection.getResponseCode();
            connection.disconnect();
        } catch (Exception e) {
            // A lost notice leaves the order unpaid on the server; the payment result stands.
        }
    }
}
