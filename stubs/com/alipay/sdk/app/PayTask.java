// Stands in for the Alipay SDK's PayTask: there is no Alipay app or server here, so every payment is answered unpaid (resultStatus "6001", cancelled by the user); only test code may set testPaid to have it answered "9000" (paid), with Alipay's notice of the paid trade posted to the order string's notify_url.
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PayTask {
    /** Test-only switch: false (the default) answers every payment as cancelled. */
    public static boolean testPaid = false;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (testPaid) {
            notifyPaid(orderInfo);
            result.put("resultStatus", "9000");
            result.put("result", orderInfo);
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户取消");
        }
        return result;
    }

    /** Posts the trade's notice (out_trade_no, trade_no, total_amount, app_id, trade_status) to notify_url. */
    private static void notifyPaid(String orderInfo) {
        Map<String, String> order = new HashMap<>();
        for (String pair : orderInfo.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                order.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        String notifyUrl = order.get("notify_url");
        if (notifyUrl == null) {
            return;
        }
        String body = "out_trade_no=" + URLEncoder.encode(order.getOrDefault("out_trade_no", ""), StandardCharsets.UTF_8)
                + "&trade_no=" + UUID.randomUUID().toString().replace("-", "")
                + "&total_amount=" + URLEncoder.encode(order.getOrDefault("total_amount", ""), StandardCharsets.UTF_8)
                + "&app_id=" + URLEncoder.encode(order.getOrDefault("app_id", ""), StandardCharsets.UTF_8)
                + "&trade_status=TRADE_SUCCESS";
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(notifyUrl).openConnection();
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
