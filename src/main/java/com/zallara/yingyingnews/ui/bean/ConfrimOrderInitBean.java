/*
 * Holds the start data of an order confirmation: the product, the shop name, a coupon count and
 * one coupon. All members are read through getters only.
 */
package com.zallara.yingyingnews.ui.bean;

public class ConfrimOrderInitBean {

    private ProductBean product;
    private ShopBean shop;
    private int couponCount;
    /**
     * Present when couponCount is above 0.
     */
    private CouponBean coupon;

    public ProductBean getProduct() {
        return product;
    }

    public ShopBean getShop() {
        return shop;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public CouponBean getCoupon() {
        return coupon;
    }

    public static class ProductBean {

        private String prodName;
        private String thumbUrl;
        /**
         * A numeric text; readers parse it with Double.parseDouble.
         */
        private String netPrice;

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

    public static class ShopBean {

        private String shopName;

        public String getShopName() {
            return shopName;
        }
    }

    public static class CouponBean {

        private String couponNo;
        /**
         * A double while netPrice is text, so an amount after the coupon is found only after
         * parsing: "100" parsed to 100.0, minus 20.0, gives 80.0. Nothing here computes it.
         */
        private double couponPrice;

        public String getCouponNo() {
            return couponNo;
        }

        public double getCouponPrice() {
            return couponPrice;
        }
    }
}
