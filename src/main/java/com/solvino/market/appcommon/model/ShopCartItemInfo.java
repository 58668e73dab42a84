/*
 * One cart line within a shop group: item identity and display data, prices, quantity, line total,
 * status, buy count, selection and purchase limit.
 */
package com.solvino.market.appcommon.model;

public class ShopCartItemInfo {
    public String itemId;
    public String itemName;
    public String brand;
    public String picUrl;
    public String unit;
    public String normalSpecDesc;
    public long price;
    public long offlinePrice;
    public int quantity;
    public long itemSumPrice;
    public int itemStatus;
    public int count; // 购买数量
    public boolean select; // 是否选中
    public int buylimit; // 商品限购
}
