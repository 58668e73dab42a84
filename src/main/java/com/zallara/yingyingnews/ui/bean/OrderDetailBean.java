/*
 * Holds one order's detail: the order with its status, amount, promotion amount, times, payment
 * channel, review and type codes and goods, plus the shop's name, company number, type and phone.
 * With no setters, both parts are filled reflectively, so either may be null when the response
 * omits it.
 */
package com.zallara.yingyingnews.ui.bean;

import java.util.List;

public class OrderDetailBean {

    private OrderBean order;
    private ShopInfoBean shopInfo;

    public OrderBean getOrder() {
        return order;
    }

    public ShopInfoBean getShopInfo() {
        return shopInfo;
    }

    public static class OrderBean {

        private String orderId;
        private int status;
        /**
         * amount, promotionAmount and each goods finalPrice are text, so sums or comparisons need
         * parsing, and an absent one is null, not 0.
         */
        private String amount;
        private String promotionAmount;
        private String createTime;
        private String payChannel;
        /**
         * payEndTime and currentTime both come from the response as longs, so any gap between them
         * uses the response's values alone; an absent one reads 0, which makes such a gap equal
         * the other value.
         */
        private long payEndTime;
        private long currentTime;
        private int reviewFlag;
        private int numOrderType;
        /**
         * These goods add itemId and finalPrice to the name and picture that the goods of
         * MyOrderListBean carry.
         */
        private List<GoodsBean> goods;

        public String getOrderId() {
            return orderId;
        }

        public int getStatus() {
            return status;
        }

        public String getAmount() {
            return amount;
        }

        public String getPromotionAmount() {
            return promotionAmount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getPayChannel() {
            return payChannel;
        }

        public long getPayEndTime() {
            return payEndTime;
        }

        public long getCurrentTime() {
            return currentTime;
        }

        public int getReviewFlag() {
            return reviewFlag;
        }

        public int getNumOrderType() {
            return numOrderType;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public static class GoodsBean {

            private String itemId;
            private String itemName;
            private String picUrl;
            private String finalPrice;

            public String getItemId() {
                return itemId;
            }

            public String getItemName() {
                return itemName;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public String getFinalPrice() {
                return finalPrice;
            }
        }
    }

    public static class ShopInfoBean {

        private String shopName;
        private String companyNo;
        private String organType;
        private String phone;

        public String getShopName() {
            return shopName;
        }

        public String getCompanyNo() {
            return companyNo;
        }

        public String getOrganType() {
            return organType;
        }

        public String getPhone() {
            return phone;
        }
    }
}
