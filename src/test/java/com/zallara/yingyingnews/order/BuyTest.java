/*
 * Drives the purchase screens end to end against the gateway: the confirm screen prices a sku with
 * and without a coupon, the payment-way dialog pays through Alipay or WeChat Pay, and each outcome
 * is checked on screen and through order queries. The static testPaid flags on PayTask and
 * WXAPIFactory decide the payment's outcome: with a flag false the app reports the payment as
 * cancelled, and with it true as successful. Tests set a flag before submitting, and the
 * after-hook clears both. A paid flow goes on through the success screen, which after idling sends
 * the user back to the main screen and then to the order's detail.
 */
package com.zallara.yingyingnews.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zallara.yingyingnews.AppTestBase;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.Screens;
import com.zallara.yingyingnews.ui.MainAct;
import com.zallara.yingyingnews.ui.home.activity.PaySuccessAct;
import com.zallara.yingyingnews.ui.product.ConfirmOrderAct;
import com.zallara.yingyingnews.ui.product.MyOrderAct;
import com.zallara.yingyingnews.ui.product.OrderDetailAct;
import com.zallara.yingyingnews.ui.product.PayWayDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.zallara.yingyingnews.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Confirming an order with a coupon, then paying it through Alipay or WeChat Pay. */
public class BuyTest extends AppTestBase {

    /**
     * Resets both static flags after every test, since a test that left one true would make the
     * next test's payments succeed.
     */
    @After
    public void unpaid() {
        PayTask.testPaid = false;
        WXAPIFactory.testPaid = false;
    }

    /**
     * Reads the current text of a TextView by id; a ClassCastException results if the id names
     * another kind of view.
     */
    private static String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    /** The payment-way dialog once it shows. */
    static Dialog payDialog() {
        // A one-element array lets the lambda given to waitFor record the dialog, because a lambda
        // cannot assign a local variable.
        Dialog[] found = new Dialog[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // Keeps the last showing PayWayDialog in iteration order; any other dialog, or a
                // dismissed one, leaves the earlier match in place.
                found[0] = d instanceof PayWayDialog && d.isShowing() ? d : found[0];
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static JsonObject lastOrder() throws Exception {
        // Takes the first item of the first page of ten orders; get(0) throws
        // IndexOutOfBoundsException when the user has no orders.
        return gateway("order.list.all", "pageNum", "1", "pageSize", "10").getAsJsonObject("data").getAsJsonArray("items").get(0).getAsJsonObject();
    }

    @Test
    public void couponChangesThePriceAndPaymentStaysUnpaid() throws Exception {
        login("13800000002");
        ConfirmOrderAct confirm = launch(ConfirmOrderAct.class, new Intent().putExtra("skuId", "g2"));
        // The product name appears only once the sku has loaded, so the price checks below never
        // see the empty layout.
        waitFor(() -> "留学文书指导".equals(text(confirm, R.id.tv_prod_name)));
        // With the default coupon applied, the 2999 price minus 200 gives the ¥2799.00 pay price.
        assertEquals("¥-200.00", text(confirm, R.id.tv_juan));
        assertEquals("¥2799.00", text(confirm, R.id.tv_pay_price));

        confirm.findViewById(R.id.ll_coupon).performClick();
        Activity coupons = next(confirm);
        waitFor(() -> texts(coupons).contains("资料包立减券"));
        // Choosing no coupon returns to the confirm screen; runLooper delivers that choice before
        // the labels are read.
        tap(coupons.getWindow().getDecorView(), "不使用优惠券");
        runLooper();
        assertEquals("不使用优惠券", text(confirm, R.id.tv_juan));
        // Without a coupon the full price is due, in this one-decimal format.
        assertEquals("¥2999.0", text(confirm, R.id.tv_pay_price));

        Screens.pause();
        confirm.findViewById(R.id.ll_coupon).performClick();
        Activity again = next(confirm);
        waitFor(() -> texts(again).contains("新人留学服务券"));
        tap(again.getWindow().getDecorView(), "新人留学服务券");
        runLooper();
        // Picking the coupon again takes the 200 off once more.
        assertEquals("¥2799.00", text(confirm, R.id.tv_pay_price));

        confirm.findViewById(R.id.tv_submit).performClick();
        Dialog pay = payDialog();
        assertEquals("¥2799.00", ((TextView) pay.findViewById(R.id.tv_money)).getText().toString());
        // PayTask.testPaid is still false, so Alipay reports a cancel: the screen stays open and
        // the order stays unpaid.
        pay.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(confirm.isFinishing());
        assertEquals("待支付", lastOrder().get("statusTip").getAsString());

        // Switching to WeChat Pay reuses the same dialog; the second cancel toast brings the toast
        // count to two.
        tap(pay.getWindow().getDecorView(), "微信支付");
        pay.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        // Still one order: retrying the payment does not place a second order.
        assertEquals(1, gateway("order.list.all", "pageNum", "1").getAsJsonObject("data").getAsJsonArray("items").size());
    }

    @Test
    public void paidOrderLeadsBackToItsDetail() throws Exception {
        login("13800000002");
        // MainAct is built through a controller so that the intent the success screen sends back
        // can be delivered to it with newIntent.
        ActivityController<MainAct> main = Robolectric.buildActivity(MainAct.class, new Intent()).setup();
        ConfirmOrderAct confirm = launch(ConfirmOrderAct.class, new Intent().putExtra("skuId", "g3"));
        waitFor(() -> "¥89.00".equals(text(confirm, R.id.tv_pay_price)));
        // Set before submitting so that the Alipay call from the dialog succeeds.
        PayTask.testPaid = true;
        confirm.findViewById(R.id.tv_submit).performClick();
        payDialog().findViewById(R.id.tv_submit).performClick();
        waitFor(confirm::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());

        PaySuccessAct success = (PaySuccessAct) next(confirm);
        // Idles the main looper for three seconds so that the success screen's delayed start of
        // MainAct runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent back = shadowOf(success).getNextStartedActivity();
        assertEquals(MainAct.class.getName(), back.getComponent().getClassName());
        main.newIntent(back);
        // Delivering that intent makes the main screen open my orders, which in turn opens the
        // paid order's detail.
        MyOrderAct orders = (MyOrderAct) next(main.get());
        OrderDetailAct detail = (OrderDetailAct) next(orders);
        waitFor(() -> "支付成功".equals(text(detail, R.id.tv_order_status)));
        assertTrue(texts(detail).contains("雅思备考资料包"));
    }

    @Test
    public void leavingPaySuccessWithBackOpensNothingLater() {
        // No login is needed, because only the delayed navigation is checked, for an arbitrary
        // order id.
        ActivityController<PaySuccessAct> success = Robolectric.buildActivity(PaySuccessAct.class, new Intent().putExtra("orderId", "o1")).setup();
        success.get().onBackPressed();
        assertTrue(success.get().isFinishing());
        // The screen is paused, stopped and destroyed before the clock advances, so any pending
        // navigation has to be removed by then.
        success.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Null means nothing started after leaving, whereas the paid flow above starts MainAct at
        // this point.
        assertNull(shadowOf(success.get()).getNextStartedActivity());
    }

    @Test
    public void weChatPaidOrderIsPaid() throws Exception {
        login("13800000002");
        ConfirmOrderAct confirm = launch(ConfirmOrderAct.class, new Intent().putExtra("skuId", "g3"));
        waitFor(() -> "¥89.00".equals(text(confirm, R.id.tv_pay_price)));
        // Only the WeChat flag is set, so the payment succeeds only after the dialog's WeChat
        // option is chosen.
        WXAPIFactory.testPaid = true;
        confirm.findViewById(R.id.tv_submit).performClick();
        Dialog pay = payDialog();
        tap(pay.getWindow().getDecorView(), "微信支付");
        pay.findViewById(R.id.tv_submit).performClick();
        waitFor(confirm::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // Opens the detail directly with the newest order's id, to confirm that the backend now
        // holds the order as paid.
        OrderDetailAct detail = launch(OrderDetailAct.class, new Intent().putExtra("orderId", lastOrder().get("orderId").getAsString()));
        waitFor(() -> "支付成功".equals(text(detail, R.id.tv_order_status)));
    }
}
