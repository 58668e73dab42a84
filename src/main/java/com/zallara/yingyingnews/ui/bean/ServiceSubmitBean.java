/*
 * Wraps one order id, read-only and set only by parsing.
 */
package com.zallara.yingyingnews.ui.bean;

public class ServiceSubmitBean {

    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
