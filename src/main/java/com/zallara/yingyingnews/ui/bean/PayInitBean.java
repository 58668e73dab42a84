/*
 * Holds the start of a payment: the order id, the amount as text and the list of payment channels
 * offered.
 */
package com.zallara.yingyingnews.ui.bean;

import java.util.List;

public class PayInitBean {

    private String orderId;
    private String amount;
    private List<ChannelsBean> channels;

    public String getOrderId() {
        return orderId;
    }

    public String getAmount() {
        return amount;
    }

    public List<ChannelsBean> getChannels() {
        return channels;
    }

    public static class ChannelsBean {

        /**
         * channelNo is null when absent; a lookup by title finds nothing if a title is worded
         * differently.
         */
        private String channelNo;
        /**
         * Looked up by the titles "支付宝支付" and "微信支付".
         */
        private String channelTitle;

        public String getChannelNo() {
            return channelNo;
        }

        public String getChannelTitle() {
            return channelTitle;
        }
    }
}
