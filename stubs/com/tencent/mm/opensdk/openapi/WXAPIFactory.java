// Stands in for the WeChat Open SDK's WXAPIFactory: there is no WeChat app here, so every pay request is answered unpaid (errCode -2, cancelled by the user) on the main thread; only test code may set testPaid to have it answered 0 (paid).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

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
                new Handler(Looper.getMainLooper()).post(() -> handler.onResp(resp));
                return true;
            }
        };
    }
}
