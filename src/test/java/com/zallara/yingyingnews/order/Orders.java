package com.zallara.yingyingnews.order;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;

import java.io.IOException;

/** Orders made through the backend as the app makes them. */
final class Orders {

    private Orders() {
    }

    /** Submits an order for the sku without a coupon and returns its id. */
    static String submit(GatewayCall gateway, String skuId) throws IOException {
        return gateway.call("service.submit", "skuId", skuId, "buyNum", "1", "couponNo", "")
                .getAsJsonObject("data").get("orderId").getAsString();
    }

    /** Submits an order and pays it through Alipay, with the Alipay stand-in set to paid. */
    static String paid(GatewayCall gateway, String skuId) throws IOException {
        String orderId = submit(gateway, skuId);
        String payInfo = gateway.call("pay", "orderId", orderId, "channelNo", "alipay").getAsJsonObject("data").get("payInfo").getAsString();
        PayTask.testPaid = true;
        try {
            new PayTask(null).payV2(payInfo, true);
        } finally {
            PayTask.testPaid = false;
        }
        return orderId;
    }

    interface GatewayCall {
        JsonObject call(String action, String... params) throws IOException;
    }
}
