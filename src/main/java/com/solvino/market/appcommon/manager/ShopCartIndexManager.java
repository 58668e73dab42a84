/*
 * Keeps the shopping cart in a local database through DataBaseUtil, one row per shop and item,
 * holding count, pickStatus and ordertime. Each method that touches the database creates and opens
 * its own DataBaseUtil and closes it in finally, so calls need no setup and share no open handle.
 * A SQLException is printed and swallowed, and callers then get an empty, zero or null result.
 * Several writes post ShopCartUpdateEvent on the default EventBus. The saveServerShopCartData
 * overloads turn server data into ShopCartItem objects and save each one through saveShopCartData.
 * loginSuccess folds the default rows into the cart through updateShopCartNum.
 */
package com.solvino.market.appcommon.manager;

import android.content.Context;
import android.database.Cursor;

import com.solvino.market.appcommon.event.ShopCartUpdateEvent;
import com.solvino.market.appcommon.model.CartDataDTO;
import com.solvino.market.appcommon.model.ShopCartInfo;
import com.solvino.market.appcommon.model.ShopCartItem;
import com.solvino.market.appcommon.utils.DataBaseUtil;
import com.solvino.market.appcommon.utils.LogUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopCartIndexManager {
    private static ShopCartIndexManager instance;
    public ShopCartIndexManager() {
        
    }
    /**
     * The method is synchronized, so only one instance is created even when threads race on the
     * first call.
     */
    public synchronized static ShopCartIndexManager getInstance() {
        if (instance == null)
            instance = new ShopCartIndexManager();
        return instance;
    }

    /**
     * 获取所有商品列表
     * @param context
     * @return
     */
    public List<ShopCartItem> queryAllShopCartItem(Context context) {
        // Returns an empty list, never null, when the cursor is null or the query throws; rows
        // keep the order of the cursor from fetchAllShopCartItem.
        DataBaseUtil baseUtil = new DataBaseUtil(context);
        List<ShopCartItem> result = new ArrayList<>();
        try {
            baseUtil.open();
            Cursor cursor = baseUtil.fetchAllShopCartItem();
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    ShopCartItem cartItem = new ShopCartItem();
                    cartItem.count = cursor.getInt(cursor.getColumnIndex("count"));
                    cartItem.shopId = cursor.getString(cursor.getColumnIndex("shopId"));
                    cartItem.itemId = cursor.getString(cursor.getColumnIndex("itemId"));
                    cartItem.order = cursor.getLong(cursor.getColumnIndex("ordertime"));
                    // pickStatus is copied raw here, while fetchSingleItem turns any value other
                    // than 1 into 0.
                    cartItem.select = cursor.getInt(cursor.getColumnIndex("pickStatus"));
                    result.add(cartItem);
                }
                cursor.close();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            baseUtil.close();
        }
        return result;
    }

    /**
     * 删除所有数据
     * @param context
     */
    public void deleteAllCartData(Context context) {
        DataBaseUtil baseUtil = new DataBaseUtil(context);
        try {
            baseUtil.open();
            baseUtil.deleteAllData();
            // The event is posted only after deleteAllData returns without throwing, and before
            // finally closes the helper.
            EventBus.getDefault().post(new ShopCartUpdateEvent());
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            baseUtil.close();
        }
    }

    /**
     * 删除子商品列表数据
     * @param context
     * @param shopId
     */
    public void deleteShopCartData(Context context, String shopId) {
        DataBaseUtil baseUtil = new DataBaseUtil(context);
        try {
            baseUtil.open();
            baseUtil.deleteUserShopCartItem(shopId);
            // A SQLException from deleteUserShopCartItem skips the event, so subscribers are told
            // only after a delete succeeds.
            EventBus.getDefault().post(new ShopCartUpdateEvent());
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            baseUtil.close();
        }
    }
    /**
     * 删除当前用户购物车数据
     * @param context
     */
    public void deleteCurrentUserCart(Context context) {
        DataBaseUtil baseUtil = new DataBaseUtil(context);
        try {
            baseUtil.open();
            // Unlike deleteShopCartData, this posts no ShopCartUpdateEvent;
            // saveServerShopCartData(ShopCartInfo, ...) calls it first, and the per-item saves
            // that follow post none either.
            baseUtil.deleteUserShopCartItem();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            baseUtil.close();
        }
    }

    /**
     * 删除子商品列表项目数据
     * @param context
     * @param shopId
     * @param itemId
     */
    public void deleteItem(Context context, String shopId, String itemId) {
        DataBaseUtil baseUtil = new DataBaseUtil(context);
        try {
            baseUtil.open();
            // No update event is posted after the row is removed.
            baseUtil.deleteShopCartItem(shopId, itemId);
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            baseUtil.close();
        }
    }


    /**
     * 查询所有购物车中商品总数量
     * @param context
     * @return
     */
    public int queryAllShopCartCount(Context context) {
        // Sums the count column over all rows: rows with counts 2 and 3 give 5. The result is 0
        // when there are no rows, the cursor is null or the query fails.
        DataBaseUtil baseUtil = new DataBaseUtil(context);
        int resultNum = 0;
        try {
            baseUtil.open();
            Cursor cursor = baseUtil.fetchAllShopCartItem();
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    int tempCount = cursor.getInt(cursor.getColumnIndex("count"));
                    resultNum = resultNum + tempCount;
                }
                cursor.close();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            baseUtil.close();
        }

        return resultNum;
    }

    /**
     * 查询购物车中商品记录条数
     * @param context
     * @return
     */
    public int queryAllItemCount(Context context) {
        // Counts rows, not quantities: the same two rows give 2 here. The cursor is stepped one
        // row at a time.
        DataBaseUtil baseUtil = new DataBaseUtil(context);
        int resultNum = 0;
        try {
            baseUtil.open();
            Cursor cursor = baseUtil.fetchAllShopCartItem();
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    resultNum ++;
                }
                cursor.close();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            baseUtil.close();
        }

        return resultNum;
    }



    /**
     * 添加购物车商品
     * @param cartItem
     */
    public void addShopCartData(ShopCartItem cartItem, Context context) {
        DataBaseUtil baseUtil = new DataBaseUtil(context);
        try {
            baseUtil.open();
            // fetchShopCartItem takes (itemId, shopId), the reverse of the id order that
            // updateShopCartItem uses for counts.
            Cursor cursor = baseUtil.fetchShopCartItem(cartItem.itemId, cartItem.shopId);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // 已有存储记录      修改
                    int tempCount = cursor.getInt(cursor.getColumnIndex("count"));
                    // Adds to the stored quantity: stored 2 plus cartItem.count 3 gives 5. A count
                    // of 0 or less changes nothing, but the event below is still posted.
                    if (cartItem.count > 0) {
                        baseUtil.updateShopCartItem(cartItem.shopId, cartItem.itemId, tempCount + cartItem.count);
                    }
                } else {
                    // A new row is created with pickStatus true; a count that is not positive
                    // creates nothing.
                    if (cartItem.count > 0)
                        baseUtil.createShopCartItem(cartItem.shopId, cartItem.itemId, cartItem.count, true, true, cartItem.order);
                }
                // Posted whenever the cursor is non-null, even if no row changed; a null cursor
                // means no write and no event.
                EventBus.getDefault().post(new ShopCartUpdateEvent());
                cursor.close();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            baseUtil.close();
        }
    }

    /**
     * 修改商品数量
     * @param cartItem
     * @param num
     * @param context
     */
    public void updateShopCartNum(ShopCartItem cartItem, int num, Context context) {
        DataBaseUtil baseUtil = new DataBaseUtil(context);
        try {
            baseUtil.open();
            Cursor cursor = baseUtil.fetchShopCartItem(cartItem.itemId, cartItem.shopId);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // 已有存储记录      修改
                    cartItem.count = cursor.getInt(cursor.getColumnIndex("count"));
                    // num is a delta: stored 3 with num -1 stores 2, and stored 1 with num -1
                    // reaches 0, so the row is deleted. The line above overwrites the caller's
                    // cartItem.count with the stored value.
                    if (cartItem.count + num > 0) {
                        baseUtil.updateShopCartItem(cartItem.shopId, cartItem.itemId, cartItem.count + num);
                    } else {
                        baseUtil.deleteShopCartItem(cartItem.shopId, cartItem.itemId);
                    }
                } else {
                    // When no row exists, only a positive delta creates one, holding num itself.
                    if (num > 0)
                        baseUtil.createShopCartItem(cartItem.shopId, cartItem.itemId, num, true, true, cartItem.order);
                }
                EventBus.getDefault().post(new ShopCartUpdateEvent());
                cursor.close();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            baseUtil.close();
        }
    }

    /**
     * 删除或者减少购物车商品(减少)
     * @param cartItem
     */
    public void reduceShopCartData(ShopCartItem cartItem, Context context) {
        DataBaseUtil baseUtil = new DataBaseUtil(context);
        try {
            baseUtil.open();
            Cursor cursor = baseUtil.fetchShopCartItem(cartItem.itemId, cartItem.shopId);

            if (cursor != null) {
                // Here cartItem.count is the new absolute quantity: 1 or more is stored as given,
                // and 0 or less deletes the row. With no stored row, a positive count creates a
                // row of exactly 1, not cartItem.count.
                if (cursor.moveToFirst()) {
                    // 已有存储记录      修改
                    if (cartItem.count >= 1) {
                        baseUtil.updateShopCartItem(cartItem.shopId, cartItem.itemId, cartItem.count);
                    } else {
                        baseUtil.deleteShopCartItem(cartItem.shopId, cartItem.itemId);
                    }
                } else {
                    if (cartItem.count > 0)
                        baseUtil.createShopCartItem(cartItem.shopId, cartItem.itemId, 1, true, true, cartItem.order);
                }
                EventBus.getDefault().post(new ShopCartUpdateEvent());
                cursor.close();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            baseUtil.close();
        }
    }

    /**
     * 保存购物车商品
     * @param cartItem
     */
    public void saveShopCartData(ShopCartItem cartItem, Context context) {
        DataBaseUtil baseUtil = new DataBaseUtil(context);
        try {
            baseUtil.open();
            Cursor cursor = baseUtil.fetchShopCartItem(cartItem.itemId, cartItem.shopId);
            if (cursor != null) {
                // Sets the stored count and pick status to cartItem's outright, and a count of 0
                // removes the row. Unlike most writes, no ShopCartUpdateEvent is posted.
                if (cursor.moveToFirst()) {
                    // 已有存储记录      修改
                    if (cartItem.count == 0) {
                        baseUtil.deleteShopCartItem(cartItem.shopId, cartItem.itemId);
                    } else {
                        baseUtil.updateShopCartItem(cartItem.shopId,
                                cartItem.itemId, cartItem.count);
                        // This overload takes (itemId, shopId, picked), the reverse id order from
                        // the count update just above; picked is true only when select is 1.
                        baseUtil.updateShopCartItem(cartItem.itemId, cartItem.shopId, cartItem.select == 1);
                    }
                } else {
                    // A new row takes its pick status from cartItem.select, whereas
                    // addShopCartData always creates rows as picked.
                    if (cartItem.count > 0)
                        baseUtil.createShopCartItem(cartItem.shopId, cartItem.itemId, cartItem.count, cartItem.select == 1, true, cartItem.order);
                }
                cursor.close();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            baseUtil.close();
        }
    }

    /**
     * 查询单一项商品购物车缓存数据
     * @param itemId
     * @return
     */
    public ShopCartItem fetchSingleItem(String itemId, String shopId, Context context) {
        // Stays null when no row matches, the cursor is null or the query throws, so callers must
        // check for null.
        ShopCartItem cartItem = null;
        DataBaseUtil baseUtil = new DataBaseUtil(context);
        try {
            baseUtil.open();
            Cursor cursor = baseUtil.fetchShopCartItem(itemId, shopId);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    cartItem = new ShopCartItem();
                    cartItem.count = cursor.getInt(cursor.getColumnIndex("count"));
                    cartItem.shopId = cursor.getString(cursor.getColumnIndex("shopId"));
                    cartItem.itemId = cursor.getString(cursor.getColumnIndex("itemId"));
                    cartItem.order = cursor.getLong(cursor.getColumnIndex("ordertime"));
                    // Normalizes pickStatus to 0 or 1: any stored value other than 1 reads as
                    // unselected.
                    if (1 == cursor.getInt(cursor.getColumnIndex("pickStatus"))) {
                        cartItem.select = 1;
                    } else {
                        cartItem.select = 0;
                    }
                }
                cursor.close();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            baseUtil.close();
        }
        return cartItem;
    }

    /**
     * 删除所有
     */
    public void deleteTable(Context context) {
        DataBaseUtil baseUtil = new DataBaseUtil(context);
        try {
            baseUtil.open();
            baseUtil.deleteTable();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            baseUtil.close();
        }
    }
    /**
     * Sets the pick status of one row, with the ids in (itemId, shopId) order. The boolean result
     * is only logged, and no event is posted.
     */
    public void updateShopCartItem(Context context, String itemId, String shopId, boolean bPressed) {
        DataBaseUtil baseUtil = new DataBaseUtil(context);
        try {
            baseUtil.open();
            LogUtil.d("" + baseUtil.updateShopCartItem(itemId, shopId, bPressed));
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            baseUtil.close();
        }
    }

    /**
     * Reads every row and then makes one updateShopCartItem call per row, each opening its own
     * DataBaseUtil, so 4 rows mean 5 database sessions and no update event.
     */
    public void setAllItemStatus(boolean status, Context context) {
        List<ShopCartItem> list = queryAllShopCartItem(context);
        for (int i = 0; i < list.size(); i ++) {
            updateShopCartItem(context, list.get(i).itemId, list.get(i).shopId, status);
        }
    }

    /**
     * The current user's rows are cleared first even when info is null, so a null info leaves that
     * cart empty. Items are saved without setting select, and nothing on this path posts an update
     * event.
     */
    public void saveServerShopCartData(ShopCartInfo info, Context context) {
        ShopCartIndexManager.getInstance().deleteCurrentUserCart(context);
        if (info != null) {
            for (int i = 0; i < info.shopList.size(); i ++) {
                if (info.shopList.get(i).items != null) {
                    for (int j = 0; j < info.shopList.get(i).items.size(); j ++) {
                        ShopCartItem cartItem = new ShopCartItem();
                        cartItem.itemId = info.shopList.get(i).items.get(j).itemId;
                        cartItem.shopId = info.shopList.get(i).shopId;
                        cartItem.count = info.shopList.get(i).items.get(j).count;
                        ShopCartIndexManager.getInstance().saveShopCartData(cartItem, context);
                    }
                }
            }
        }
    }
    public void saveServerShopCartData(CartDataDTO shopInfo, CartDataDTO shopSelect, Context context) {
        // Only a non-empty item list does anything. Then deleteShopCartData clears the rows for
        // shopInfo.shop.shopId and posts one event before each item is saved under its own
        // item.shopId.
        if (shopInfo != null && shopInfo.items != null && !shopInfo.items.isEmpty()) {
            ShopCartIndexManager.getInstance().deleteShopCartData(context, shopInfo.shop.shopId + "");
            for (CartDataDTO.CartGoodItem item : shopInfo.items) {
                ShopCartItem cartItem = new ShopCartItem();
                cartItem.itemId = item.innerCode;
                cartItem.shopId = item.shopId + "";
                cartItem.count = item.getBuyNum();
                // shopSelect also copies the matching select value onto item, so shopInfo's items
                // change as a side effect.
                cartItem.select = shopSelect(shopSelect, item) ? 1 : 0;
                ShopCartIndexManager.getInstance().saveShopCartData(cartItem, context);
            }
        }

    }

    /**
     * Nothing is deleted first, so rows missing from cartList stay; each item overwrites or
     * creates its row, and a buy count of 0 removes its row.
     */
    public void saveServerShopCartData(List<CartDataDTO> cartList, Context context) {
        if (cartList == null || cartList.size() == 0)
            return;
        for (CartDataDTO dto : cartList) {
            for (CartDataDTO.CartGoodItem item : dto.items) {
                ShopCartItem cartItem = new ShopCartItem();
                cartItem.itemId = item.innerCode;
                cartItem.shopId = item.shopId + "";
                cartItem.count = item.getBuyNum();
                cartItem.select = item.select;
                ShopCartIndexManager.getInstance().saveShopCartData(cartItem, context);
            }
        }

    }

    /**
     * Matches on innerCode and the first match wins; the result is true only when that match has
     * select 1. A null or empty selectDto gives false and leaves shopSelectItem unchanged.
     */
    public boolean shopSelect(CartDataDTO selectDto, CartDataDTO.CartGoodItem shopSelectItem) {
        if (selectDto == null || selectDto.items == null || selectDto.items.isEmpty())
            return false;
        for (CartDataDTO.CartGoodItem item : selectDto.items)
            if (item.innerCode.equals(shopSelectItem.innerCode)) {
                shopSelectItem.select = item.select;
                return item.select == 1;
            }
        return false;
    }


    /**
     * 登陆成功后
     * @param context
     */
    public void loginSuccess(Context context) {
        DataBaseUtil baseUtil = new DataBaseUtil(context);
        try {
            baseUtil.open();
            // Each default row is re-added through updateShopCartNum with its own count as the
            // delta, so a stored quantity of 3 grows by a default count of 2 to 5, and every call
            // posts its own event.
            Cursor cursor = baseUtil.fetchDefaultShopCartItem();
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    ShopCartItem cartItem = new ShopCartItem();
                    cartItem.count = cursor.getInt(cursor.getColumnIndex("count"));
                    cartItem.shopId = cursor.getString(cursor.getColumnIndex("shopId"));
                    cartItem.itemId = cursor.getString(cursor.getColumnIndex("itemId"));
                    cartItem.order = cursor.getLong(cursor.getColumnIndex("ordertime"));
                    updateShopCartNum(cartItem, cartItem.count, context);
                }
                cursor.close();
            }
            // The default rows are deleted only after the loop has merged them; the final event
            // fires only when deleteDefaultShopCartItem reports true.
            boolean result = baseUtil.deleteDefaultShopCartItem();
            LogUtil.d("" + result);
            if (result) {
                EventBus.getDefault().post(new ShopCartUpdateEvent());
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            baseUtil.close();
        }
    }
}
