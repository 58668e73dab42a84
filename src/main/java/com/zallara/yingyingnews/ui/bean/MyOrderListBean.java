/*
 * Holds one page of orders; each order carries its id, a shop company number, an amount as text, a
 * status code with its display text, a goods list and shop info. With no setters, the fields are
 * filled reflectively, so absent keys leave objects null and ints 0.
 */
package com.zallara.yingyingnews.ui.bean;

import java.util.List;

public class MyOrderListBean {

    /**
     * A JSON boolean here, unlike the "yes"/"no" text of the other lists.
     */
    private boolean haveNextPage;
    private List<ItemsBean> items;

    public boolean isHaveNextPage() {
        return haveNextPage;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {

        private String orderId;
        private String companyNo;
        /**
         * amount stays as text, so it keeps the server's format and any arithmetic needs a parse
         * first.
         */
        private String amount;
        private int status;
        private String statusTip;
        /**
         * 4 and 6 have content to view.
         */
        private int numOrderType;
        /**
         * 0 until the order is reviewed.
         */
        private int reviewFlag;
        /**
         * goods and shopInfo are null when absent; the GoodsBean and ShopInfoBean here are
         * separate from the same-named classes in OrderDetailBean, which carry more fields.
         */
        private List<GoodsBean> goods;
        private ShopInfoBean shopInfo;

        public String getOrderId() {
            return orderId;
        }

        public String getCompanyNo() {
            return companyNo;
        }

        public String getAmount() {
            return amount;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusTip() {
            return statusTip;
        }

        public int getNumOrderType() {
            return numOrderType;
        }

        public int getReviewFlag() {
            return reviewFlag;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public ShopInfoBean getShopInfo() {
            return shopInfo;
        }

        public static class GoodsBean {

            private String itemName;
            private String picUrl;

            public String getItemName() {
                return itemName;
            }

            public String getPicUrl() {
                return picUrl;
            }
        }

        public static class ShopInfoBean {

            private String shopName;

            public String getShopName() {
                return shopName;
            }
        }
    }
}
