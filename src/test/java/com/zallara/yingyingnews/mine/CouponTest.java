/*
 * Checks the coupon screen's tabs against coupons set up through the backend. The test finds the
 * 资料包立减券 coupon in the status 1 list, spends it on an order for sku g3, then expects it gone from
 * the first tab and shown on the second. Tab pages are read through the pager's
 * FragmentPagerAdapter. A 去使用 tap on the first tab opens the goods detail screen.
 */
package com.zallara.yingyingnews.mine;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.zallara.yingyingnews.AppTestBase;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.mine.act.MyCouponAct;
import com.zallara.yingyingnews.ui.product.GoodsDetailActs;

import org.junit.Test;

import static com.zallara.yingyingnews.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My coupons by status; a coupon spent on an order moves to the used tab. */
public class CouponTest extends AppTestBase {

    /** The page of a tab, as the pager holds it. */
    static View tab(ViewPager pager, int index) {
        // Returns the view of the fragment the adapter gives for the index, or null while that
        // fragment has no view; MineTest uses it too.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    @Test
    public void couponsShowByStatus() throws Exception {
        login("13800000002");
        String couponNo = null;
        // If no coupon has that title, couponNo stays null and is sent as such; with several, the
        // last one wins.
        for (JsonElement c : gateway("my.coupon", "status", "1").getAsJsonObject("data").getAsJsonArray("list")) {
            if ("资料包立减券".equals(c.getAsJsonObject().get("couponTitle").getAsString())) {
                couponNo = c.getAsJsonObject().get("couponNo").getAsString();
            }
        }
        gateway("service.submit", "skuId", "g3", "buyNum", "1", "couponNo", couponNo);

        MyCouponAct act = launch(MyCouponAct.class, new Intent());
        ViewPager pager = act.findViewById(R.id.viewPager);
        waitFor(() -> texts(tab(pager, 0)).contains("新人留学服务券"));
        assertTrue(texts(tab(pager, 0)).contains("满1000元减200"));
        assertFalse(texts(tab(pager, 0)).contains("资料包立减券"));

        pager.setCurrentItem(1);
        // The test waits after switching to the used tab before reading its page.
        waitFor(() -> texts(tab(pager, 1)).contains("资料包立减券"));
        assertTrue(texts(tab(pager, 1)).contains("满0元减10"));

        pager.setCurrentItem(0);
        tap(tab(pager, 0), "去使用");
        Intent goods = shadowOf(act).getNextStartedActivity();
        assertEquals(GoodsDetailActs.class.getName(), goods.getComponent().getClassName());
        // The coupon still unused leads to sku g1.
        assertEquals("g1", goods.getStringExtra("skuId"));
    }
}
