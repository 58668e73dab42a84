package com.zallara.yingyingnews.library;

import com.solvino.market.appcommon.event.ShopCartUpdateEvent;
import com.solvino.market.appcommon.manager.ShopCartIndexManager;
import com.solvino.market.appcommon.model.ShopCartItem;
import com.platform.helper.BaseSharedHelper;
import com.zallara.yingyingnews.AppTestBase;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The library's local shopping cart: a guest's cart is kept per shop and item, and joins the
 * user's cart on login. Each change that reaches the table is announced with ShopCartUpdateEvent.
 */
public class ShopCartTest extends AppTestBase {
    private int updates;

    @Subscribe
    public void onEvent(ShopCartUpdateEvent event) {
        updates++;
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    private static ShopCartItem item(String shopId, String itemId, int count) {
        ShopCartItem item = new ShopCartItem();
        item.shopId = shopId;
        item.itemId = itemId;
        item.count = count;
        return item;
    }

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
        cart.addShopCartData(item("s1", "ielts", 3), app());
        cart.addShopCartData(item("s2", "visa", 1), app());
        // a count of nothing adds nothing
        cart.addShopCartData(item("s2", "essay", 0), app());
        assertEquals("s1/ielts×5 s2/visa×1", cart());
        assertEquals(6, cart.queryAllShopCartCount(app()));
        assertEquals(2, cart.queryAllItemCount(app()));
        assertEquals(4, updates);

        cart.updateShopCartNum(item("s1", "ielts", 0), -1, app());
        assertEquals("s1/ielts×4 s2/visa×1", cart());
        cart.reduceShopCartData(item("s2", "visa", 0), app());
        assertEquals("s1/ielts×4", cart());

        // the user already has one of the same item in the cart
        BaseSharedHelper.saveUserId(app(), "10001");
        cart.addShopCartData(item("s1", "ielts", 1), app());
        assertEquals("s1/ielts×1", cart());
        cart.loginSuccess(app());
        List<ShopCartItem> merged = cart.queryAllShopCartItem(app());
        assertEquals("s1/ielts×5", cart());
        assertEquals(1, merged.size());
        // taking all five away removes the item
        cart.updateShopCartNum(item("s1", "ielts", 0), -5, app());
        assertEquals("", cart());
        assertEquals(0, cart.queryAllItemCount(app()));

        BaseSharedHelper.saveUserId(app(), "");
        assertEquals("", cart());
    }
}
