/*
 * One shop's group within the cart: freight, minimum order, discount fee, status, name, its items,
 * selection and discount rules.
 */
package com.solvino.market.appcommon.model;

import java.util.List;

public class ShopCartShopItemInfo {
    public String shopId; // 店铺id
    public long freight; // 运费
    public long needPrice; // 商品起送费
    public long discountFee; // 商品运费
    public int shopStatus;
    public String shopName;
    public List<ShopCartItemInfo> items;
    public boolean select;
    public List<ShopDiscountRule> discountRule;
}
