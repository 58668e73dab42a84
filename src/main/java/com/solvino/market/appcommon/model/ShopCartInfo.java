/*
 * Cart summary: freight, final, promotion and item totals, server time, and per-shop groups of
 * items.
 */
package com.solvino.market.appcommon.model;

import java.util.List;

/**
 * 购物车
 */
public class ShopCartInfo {
    public long freightPrice;
    public long totalFinalPrice;
    public long totalPromotionPrice;
    public long totalItemsPrice;
    public long sysCurTime;

    public List<ShopCartShopItemInfo> shopList;
}
