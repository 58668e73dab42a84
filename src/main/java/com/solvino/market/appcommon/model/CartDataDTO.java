/*
 * Holds one shop's cart items with its shop info and user type, and derives totals, selection
 * state and checkout entries from those items. The total, count and conversion methods include an
 * item only when select is 1 and saleStatus equals GoodStatus.IN_THE_SALE, and the count and
 * conversion also need a positive buy count. updateAll, removeCartGoodItem and updateCartGoodItem
 * edit the list in place, matching items by innerCode, so totals read afterwards reflect those
 * edits.
 */
package com.solvino.market.appcommon.model;

import com.lanmevio.entry.data.Entry;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * items: [
 {
 cartId : 商品id, 如果为0代表不是购物车数据，只是为了首页加入购物车
 buyNum :  购买数量
 prodName ：商品名
 productPrice ：商品价格
 productImageUrl: "",商品图片
 prodCode: order/01_receipt_v1.json ,商品编号
 unitDesc: kg, 单位
 storage: 260, 商品库存
 },
 ...
 ]
 num: 2, 购物车总商品
 sysCurTime: 系统时间 多长毫秒
 */

public class CartDataDTO extends Entry {
    public ArrayList<CartGoodItem> items;
    public int userType; // 2 代表零花钱
    public StoreInfoDO shop;

    public static class CartGoodItem extends GoodsDO {
        /**
         * Starts at 1, so a newly built item counts as selected.
         */
        public int select = 1;//0-没选中 1-选中
    }

    // 计算选中且在售商品的总价
    public String getTotalPrice() {
        float total = 0;
        for (CartGoodItem item : items) {
            if (item.select == 1 && item.saleStatus == GoodStatus.IN_THE_SALE) {
                // Parses the price string as a float and multiplies by the truncated buy count:
                // price "3.50" with buyNum 2.7 adds 7.0, which "#0.00" renders as "7.00".
                total += Float.parseFloat(item.price) * item.getBuyNum();
            }
        }
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(total);
    }

    public long getTotalPriceNum() {
        long total = 0;
        for (CartGoodItem item : items) {
            if (item.select == 1 && item.saleStatus == GoodStatus.IN_THE_SALE) {
                // Multiplies by the raw double buyNum and truncates the running sum on assignment:
                // numPrice 65 times buyNum 1.5 adds 97.
                total += item.numPrice * item.buyNum;
            }
        }
        return total;
    }

    public boolean isAllSelect() {
        for (CartGoodItem item : items) {
            // Only an unselected in-sale item with a positive count makes this false; an empty
            // list yields true.
            if (item.getBuyNum() > 0 && item.select != 1 && item.saleStatus == GoodStatus.IN_THE_SALE) {
                return false;
            }
        }
        return true;
    }

    public int getSelectedNum() {
        if (items == null || items.size() == 0) {
            return 0;
        }
        int selectedNum = 0;
        for (CartGoodItem item : items) {
            if (item.getBuyNum() > 0 && item.select == 1 && item.saleStatus == GoodStatus.IN_THE_SALE) {
                selectedNum++;
            }
        }
        return selectedNum;
    }

    public void updateAll(boolean isSelect) {
        for (CartGoodItem item : items) {
            // Off-sale items keep their current select value.
            if (item.saleStatus == GoodStatus.IN_THE_SALE){
                item.select = isSelect ? 1 : 0;
            }
        }
    }

    /**
     * @return 选中、有购买数量且在售的商品信息
     */
    public ArrayList<ShopCartItem> transforEnableShopCartItem() {
        ArrayList<ShopCartItem> items = new ArrayList<>();
        // The local list shadows the field, so the loop must read this.items.
        for (CartGoodItem item : this.items) {
            if (item.select == 1 && item.getBuyNum() > 0 && item.saleStatus == GoodStatus.IN_THE_SALE) {
                ShopCartItem shopCartItem = new ShopCartItem();
                // shopId is an int, so concatenation turns it into a String.
                shopCartItem.shopId = item.shopId + "";
                shopCartItem.count = item.getBuyNum();
                shopCartItem.itemId = item.innerCode;
                shopCartItem.select = item.select;
                items.add(shopCartItem);
            }
        }
        return items;
    }

    public void removeCartGoodItem(CartGoodItem removeItem) {
        if (this.items == null) {
            return;
        }
        for (CartGoodItem item : this.items) {
            if (item.innerCode.equals(removeItem.innerCode)) {
                this.items.remove(item);
                // Returning right after remove stops the for-each before it touches the modified
                // list, and removes only the first match.
                return;
            }
        }
    }

    public void updateCartGoodItem(CartGoodItem updateItem) {
        if (this.items == null) {
            return;
        }

        for (CartGoodItem item : this.items) {
            if (item.innerCode.equals(updateItem.innerCode)) {
                // Only the first match is updated; the price string and saleStatus are not copied
                // and keep their old values.
                item.select = updateItem.select;
                item.prodName = updateItem.prodName;
                item.buyNum = updateItem.buyNum;
                item.numPrice = updateItem.numPrice;
                item.innerCode = updateItem.innerCode;
                item.availableNum = updateItem.availableNum;
                item.detailUrl = updateItem.detailUrl;
                item.limitNum = updateItem.limitNum;
                item.saleNum = updateItem.saleNum;
                return;
            }
        }
    }
}
