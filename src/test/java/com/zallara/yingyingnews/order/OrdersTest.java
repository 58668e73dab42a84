/*
 * Checks the my-orders list and the order detail against orders created through the gateway. Each
 * row shows the actions its status allows, and cancelling needs a confirmation in a dialog. A paid
 * order's detail links to its resources, shop, goods and the shop's phone. Unpaid orders come from
 * Orders.submit and paid ones from Orders.paid, so both states exist before a screen launches.
 */
package com.zallara.yingyingnews.order;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.solvino.market.appcommon.utils.StringUtil;
import com.zallara.yingyingnews.AppTestBase;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.Screens;
import com.zallara.yingyingnews.ui.home.activity.h5.OrganPageDetailActs;
import com.zallara.yingyingnews.ui.product.GoodsDetailActs;
import com.zallara.yingyingnews.ui.product.MyOrderAct;
import com.zallara.yingyingnews.ui.product.OrderDetailAct;
import com.zallara.yingyingnews.ui.product.ResoureListAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.zallara.yingyingnews.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders and an order's detail. */
public class OrdersTest extends AppTestBase {

    /**
     * Reads a TextView's text by id; a ClassCastException results if the view is another type.
     */
    private static String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsEachOrderWithItsActions() throws Exception {
        login("13800000002");
        Orders.submit(AppTestBase::gateway, "g2");
        String paid = Orders.paid(AppTestBase::gateway, "g3");
        MyOrderAct act = launch(MyOrderAct.class, new Intent());
        waitFor(() -> texts(act).contains("留学文书指导"));
        // The paid g3 order lists at ¥99.00 with view-content and review actions; texts joins a
        // row's labels with newlines, so the order of the labels matters.
        assertTrue(texts(act).contains("雅思备考资料包\n¥99.00\n查看内容\n评价\n"));
        // The unpaid g2 order shows the pending status, at ¥2999.00, with cancel and pay-now
        // actions.
        assertTrue(texts(act).contains("待支付\n留学文书指导\n¥2999.00\n取消订单\n立即支付\n"));

        tap(act.getWindow().getDecorView(), "取消订单");
        // Dismissing the confirmation dialog with its cancel button leaves the order pending.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");
        settle();
        assertTrue(texts(act).contains("待支付"));
        Screens.pause();
        tap(act.getWindow().getDecorView(), "取消订单");
        // Confirming does cancel the order: the row turns to cancelled and a success toast shows.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        waitFor(() -> texts(act).contains("已取消\n留学文书指导"));
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());

        tap(act.getWindow().getDecorView(), "查看内容");
        // The paid row's view-content action starts the resource list with that order's id.
        Intent resources = shadowOf(act).getNextStartedActivity();
        assertEquals(ResoureListAct.class.getName(), resources.getComponent().getClassName());
        assertEquals(paid, resources.getStringExtra("orderId"));
    }

    @Test
    public void detailByStatus() throws Exception {
        login("13800000002");
        String unpaid = Orders.submit(AppTestBase::gateway, "g2");
        OrderDetailAct open = launch(OrderDetailAct.class, new Intent().putExtra("orderId", unpaid));
        waitFor(() -> "待支付".equals(text(open, R.id.tv_order_status)));
        // An unpaid order shows a countdown text whose time begins with a 00 field.
        assertTrue(text(open, R.id.tv_timer).startsWith("订单将于00:"));
        // The total is the g2 price with no coupon, because Orders.submit sends an empty coupon.
        assertEquals("¥2999.00", text(open, R.id.tv_all_price));
        // the goods here have whole prices: one with cents, as the detail formats it
        assertEquals("19.90", StringUtil.formartY("19.90"));
        // Cancelling from the detail, after confirming, turns its status to cancelled.
        tap(open.getWindow().getDecorView(), "取消订单");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        waitFor(() -> "已取消".equals(text(open, R.id.tv_order_status)));

        String paid = Orders.paid(AppTestBase::gateway, "g3");
        OrderDetailAct done = launch(OrderDetailAct.class, new Intent().putExtra("orderId", paid));
        waitFor(() -> "支付成功".equals(text(done, R.id.tv_order_status)));
        assertEquals("环球雅思教育", text(done, R.id.tv_shop_name));
        // Paid through Orders.paid, the detail names Alipay as the payment type.
        assertEquals("支付宝支付", text(done, R.id.tv_pay_type));

        // CALL_PHONE is granted first so that pressing call in the dialog starts the dial intent.
        shadowOf(done.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        done.findViewById(R.id.tv_btn3).performClick();
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("是否拨打 010-00000002", ((TextView) call.findViewById(R.id.tv_phone)).getText().toString());
        call.findViewById(R.id.tv_call).performClick();
        // The started intent carries the same number shown in the dialog, as a tel: URI.
        assertEquals("tel:010-00000002", shadowOf(done).getNextStartedActivity().getDataString());
        done.findViewById(R.id.ll_store).performClick();
        Intent shop = shadowOf(done).getNextStartedActivity();
        assertEquals(OrganPageDetailActs.class.getName(), shop.getComponent().getClassName());
        // The shop row opens the shop page with the shop's company number.
        assertEquals("m2", shop.getStringExtra("companyNo"));
        done.findViewById(R.id.ll_prod).performClick();
        Intent goods = shadowOf(done).getNextStartedActivity();
        assertEquals(GoodsDetailActs.class.getName(), goods.getComponent().getClassName());
        assertEquals("g3", goods.getStringExtra("skuId"));
        // A paid order's detail offers no cancel action.
        assertFalse(texts(done).contains("取消订单"));
    }
}
