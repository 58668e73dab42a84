package com.solvino.market.appcommon.model;

import java.io.Serializable;

/**
 * description: (购物车中的子品类数据)
 */
public class ShopCartItem implements Serializable {
    /**
     * A String here; CartDataDTO fills it from the int shopId of GoodsDO.
     */
    public String shopId; // 店铺id
    public String itemId; // 商品id
    public int count = 0; // 商品数量
    public int select = 1; // 是否被选中
    public long order = 0l; // 下单时间
    public boolean edit; // 是否是编辑模式
}
