/*
 * Exercises ShopCartIndexManager's local cart: adding, changing and removing items, joining a
 * guest cart to a user's on login, and storing a cart sent by the server. Which rows a query
 * returns depends on the user id saved through BaseSharedHelper, as the test shows by saving one
 * and then an empty one. Each test reads the table back through queryAllShopCartItem and compares
 * it as compact text in one assertion.
 */
package com.zallara.yingyingnews.library;

import com.solvino.market.appcommon.event.ShopCartUpdateEvent;
import com.solvino.market.appcommon.manager.ShopCartIndexManager;
import com.solvino.market.appcommon.model.CartDataDTO;
import com.solvino.market.appcommon.model.ShopCartItem;
import com.platform.helper.BaseSharedHelper;
import com.zallara.yingyingnews.AppTestBase;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The library's local shopping cart: a guest's cart is kept per shop and item, and joins the
 * user's cart on login. Each change that reaches the table is announced with ShopCartUpdateEvent.
 */
public class ShopCartTest extends AppTestBase {
    /**
     * Counts ShopCartUpdateEvent posts seen while this instance is registered on the default
     * EventBus.
     */
    private int updates;

    @Subscribe
    public void onEvent(ShopCartUpdateEvent event) {
        updates++;
    }

    @After
    public void stopListening() {
        // Runs after each test so later posts on the shared default bus do not reach this
        // instance.
        EventBus.getDefault().unregister(this);
    }

    private static ShopCartItem item(String shopId, String itemId, int count) {
        ShopCartItem item = new ShopCartItem();
        item.shopId = shopId;
        item.itemId = itemId;
        item.count = count;
        return item;
    }

    /**
     * Renders each row as shop/item×count, space separated, in query order; an empty cart gives an
     * empty string after trim.
     */
    private static String cart() {
        StringBuilder out = new StringBuilder();
        for (ShopCartItem item : ShopCartIndexManager.getInstance().queryAllShopCartItem(app())) {
            out.append(item.shopId).append('/').append(item.itemId).append('×').append(item.count).append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void guestCartJoinsTheUsersCartOnLogin() {
        EventBus.getDefault().register(this);
        ShopCartIndexManager cart = ShopCartIndexManager.getInstance();
        cart.addShopCartData(item("s1", "ielts", 2), app());
        // A second add for the same shop and item adds to its count, so 2 plus 3 gives one row of
        // ielts×5.
        cart.addShopCartData(item("s1", "ielts", 3), app());
        cart.addShopCartData(item("s2", "visa", 1), app());
        // a count of nothing adds nothing
        cart.addShopCartData(item("s2", "essay", 0), app());
        assertEquals("s1/ielts×5 s2/visa×1", cart());
        // The total count is 5 plus 1, giving 6, while the item count is the two distinct rows.
        assertEquals(6, cart.queryAllShopCartCount(app()));
        assertEquals(2, cart.queryAllItemCount(app()));
        // The count equals the four addShopCartData calls above, the zero-count call included.
        assertEquals(4, updates);

        // The last argument is a delta, so -1 takes ielts from 5 to 4; the passed item only names
        // the row.
        cart.updateShopCartNum(item("s1", "ielts", 0), -1, app());
        assertEquals("s1/ielts×4 s2/visa×1", cart());
        // Reducing visa from its count of 1 leaves no row for it.
        cart.reduceShopCartData(item("s2", "visa", 0), app());
        assertEquals("s1/ielts×4", cart());

        // the user already has one of the same item in the cart
        BaseSharedHelper.saveUserId(app(), "10001");
        cart.addShopCartData(item("s1", "ielts", 1), app());
        // With a user id saved only that user's rows show, so the guest's ielts×4 is hidden and
        // the new add reads ×1.
        assertEquals("s1/ielts×1", cart());
        cart.loginSuccess(app());
        List<ShopCartItem> merged = cart.queryAllShopCartItem(app());
        // loginSuccess adds the guest's 4 to the user's 1 for the same shop and item, giving one
        // row of 5.
        assertEquals("s1/ielts×5", cart());
        assertEquals(1, merged.size());
        // taking all five away removes the item
        cart.updateShopCartNum(item("s1", "ielts", 0), -5, app());
        assertEquals("", cart());
        assertEquals(0, cart.queryAllItemCount(app()));

        BaseSharedHelper.saveUserId(app(), "");
        // Going back to an empty user id shows no guest rows either, so login left none behind.
        assertEquals("", cart());
    }

    /** A cart the server sends keeps each item's pick, on new rows and on rows already stored. */
    @Test
    public void serverCartKeepsThePicks() {
        // No listener is registered in this test; the stored visa row is for shop 7 with count 1
        // before the server cart arrives.
        ShopCartIndexManager cart = ShopCartIndexManager.getInstance();
        cart.addShopCartData(item("7", "visa", 1), app());
        CartDataDTO shop = new CartDataDTO();
        shop.items = new ArrayList<>();
        // Both server items are for shop 7 with buyNum 2 and select 0; visa matches the stored row
        // and ielts is new.
        for (String code : new String[]{"ielts", "visa"}) {
            CartDataDTO.CartGoodItem goods = new CartDataDTO.CartGoodItem();
            goods.innerCode = code;
            goods.shopId = 7;
            goods.buyNum = 2;
            goods.select = 0;
            shop.items.add(goods);
        }
        cart.saveServerShopCartData(Collections.singletonList(shop), app());
        StringBuilder picks = new StringBuilder();
        for (ShopCartItem item : cart.queryAllShopCartItem(app())) {
            picks.append(item.itemId).append('×').append(item.count).append(':').append(item.select).append(' ');
        }
        // The stored visa row takes the server's count 2 and pick 0 and stays ahead of the new
        // ielts row in query order.
        assertEquals("visa×2:0 ielts×2:0", picks.toString().trim());
    }
}
