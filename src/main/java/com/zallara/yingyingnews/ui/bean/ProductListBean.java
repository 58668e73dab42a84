/*
 * Holds one page of goods with a text paging flag; each entry has a sku id, a product name, a
 * thumbnail and a net price, each null when absent.
 */
package com.zallara.yingyingnews.ui.bean;

import java.util.List;

public class ProductListBean {

    private String haveNextPage;
    private List<GoodsListBean> goodsList;

    public String getHaveNextPage() {
        return haveNextPage;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public static class GoodsListBean {

        private String skuId;
        private String prodName;
        private String thumbUrl;
        /**
         * Kept as text, so a price is shown as sent and needs parsing before arithmetic.
         */
        private String netPrice;

        public String getSkuId() {
            return skuId;
        }

        public String getProdName() {
            return prodName;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }

        public String getNetPrice() {
            return netPrice;
        }
    }
}
