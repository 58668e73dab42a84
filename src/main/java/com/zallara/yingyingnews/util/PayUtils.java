/*
 * Maps a payment source and error code to a Chinese failure message and shows it as a short toast.
 */
package com.zallara.yingyingnews.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Turns a PayResultCallBack error into a message for the user.
 */
public class PayUtils {
    private static PayUtils instance;

    /**
     * Lazily created single instance; it holds no state, so every caller shares it.
     */
    public static PayUtils getInstance() {
        if (instance == null) {
            instance = new PayUtils();
        }
        return instance;
    }

    public void showEerr(Context context, int paySource, int errorCode) {
        // This generic failure text stays when paySource is neither Alipay's nor WXPay's.
        String msg = "支付失败";
        if (paySource == Alipay.PAY_SOURCE) {
            switch (errorCode) {
                case Alipay.ERROR_RESULT:
                    msg = "支付失败:支付结果解析错误";
                    break;
                case Alipay.ERROR_NETWORK:
                    msg = "支付失败:网络连接错误";
                    break;
                case Alipay.ERROR_PAY_PARAM:
                    msg = "支付失败:支付参数错误";
                    break;
                default:
                    msg = "支付失败:支付错误";
                    break;
            }
        } else if (paySource == WXPay.PAY_SOURCE) {
            // Only one WXPay code has a specific message here; every other WXPay code gets the
            // general payment-error text.
            switch (errorCode) {
                case WXPay.ERROR_PAY_PARAM:
                    msg = "支付失败:支付参数错误";
                    break;
                default:
                    msg = "支付失败:支付错误";
                    break;
            }
        }
        // The application context lets the toast outlive the calling screen.
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
