/*
 * Queues marketing dialogs in DialogListManager and checks that they appear one at a time. Dialogs
 * are added first and only showDialog starts showing them; closing the current one, by its close
 * button or by back, brings up the next, until isListEmpty reports true. runLooper follows each
 * action so that posted work runs before the checks. The web pop-up test hosts
 * GlobalMarketWebDialog in an app screen, checks the URL it loads and sends it three load errors.
 */
package com.zallara.yingyingnews.container;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.solvino.market.appcontainer.business.LABridgeActivity;
import com.solvino.market.appcontainer.compontent.popup.DialogListManager;
import com.solvino.market.appcontainer.compontent.popup.MainTotalPopInfoDO;
import com.solvino.market.appcontainer.compontent.popup.dialog.CommonCouponDialog;
import com.solvino.market.appcontainer.compontent.popup.dialog.CommonPicDialog;
import com.solvino.market.appcontainer.compontent.popup.dialog.CommonTryVipDialog;
import com.solvino.market.appcontainer.compontent.popup.dialog.activeDialog.GlobalMarketWebDialog;
import com.zalbemex.network.api.ServiceManager;
import com.zallara.yingyingnews.AppTestBase;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.mine.act.MyAboutUsAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The marketing pop-ups, queued by DialogListManager: each shows once the one before it is closed.
 * The web pop-up hosts its page in a bridge web view and gives up after repeated load errors.
 */
public class PopupTest extends AppTestBase {

    /**
     * Builds a coupon entry from its price, title and description text.
     */
    private static MainTotalPopInfoDO.CouponPopupBean coupon(String price, String title, String desc) {
        MainTotalPopInfoDO.CouponPopupBean coupon = new MainTotalPopInfoDO.CouponPopupBean();
        coupon.couponPrice = price;
        coupon.couponTitle = title;
        coupon.couponDesc = desc;
        return coupon;
    }

    /**
     * Taps the dialog's close button, lets the looper run, checks the dialog is hidden and returns
     * the dialog Robolectric saw shown last, which is the next queued one if any.
     */
    private static Dialog close(Dialog dialog) {
        dialog.findViewById(R.id.iv_close).performClick();
        runLooper();
        assertFalse(dialog.isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void popupsShowOneAfterAnother() {
        LABridgeActivity host = launch(LABridgeActivity.class,
                LABridgeActivity.getIntent(app(), "", "", "http://app.example/supfront/index.html"));
        MainTotalPopInfoDO.PopupBean popup = new MainTotalPopInfoDO.PopupBean();
        popup.resourceUrl = "http://img.app.example/spring.png";
        popup.jumpUrl = "http://app.example/supfront/spring.html";
        CommonPicDialog picture = new CommonPicDialog(host);
        picture.setData(popup);
        ArrayList<MainTotalPopInfoDO.CouponPopupBean> coupons = new ArrayList<>();
        coupons.add(coupon("50.00", "语言课立减券", "满500可用"));
        coupons.add(coupon("120", "申请服务券", "满2000可用"));
        CommonCouponDialog couponDialog = new CommonCouponDialog(host);
        couponDialog.setData(coupons);
        // Adding dialogs does not show them; showDialog shows the first, and closing each shows
        // the one after.
        DialogListManager queue = new DialogListManager();
        queue.add(picture);
        queue.add(couponDialog);
        queue.add(new CommonTryVipDialog(host));
        queue.showDialog();
        runLooper();

        assertTrue(picture.isShowing());
        // Closing the picture pop-up shows the coupon dialog, which close returns as the latest
        // dialog.
        Dialog shown = close(picture);
        assertTrue(couponDialog.isShowing());
        String texts = texts(shown.getWindow().getDecorView());
        // Both coupons are listed, and the price 120 appears with a yuan sign before it.
        assertTrue(texts, texts.contains("语言课立减券") && texts.contains("满500可用")
                && texts.contains("申请服务券") && texts.contains("¥120"));
        Dialog vip = close(shown);
        // The try-vip dialog is a separate dialog from the coupon one, and it shows after the
        // coupon dialog closes.
        assertNotSame(shown, vip);
        assertTrue(vip.isShowing());
        close(vip);
        // Closing the last dialog empties the queue.
        assertTrue(queue.isListEmpty());

        // back closes a pop-up as its close button does, and the next one shows
        queue.add(picture);
        // The same dialog objects are queued again after being closed.
        queue.add(couponDialog);
        queue.add(new CommonTryVipDialog(host));
        queue.showDialog();
        runLooper();
        picture.onBackPressed();
        runLooper();
        assertTrue(couponDialog.isShowing());
        couponDialog.onBackPressed();
        runLooper();
        assertFalse(couponDialog.isShowing());
        // Backing out of the coupon dialog empties the queue, and the last dialog shown, the
        // try-vip one, is on screen.
        assertTrue(queue.isListEmpty() && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void webPopupLoadsItsPageAndGivesUpAfterErrors() {
        // an app screen hosts it
        MyAboutUsAct host = launch(MyAboutUsAct.class, new Intent(app(), MyAboutUsAct.class));
        // show() here returns the web pop-up, which is then queued like the others; its underlying
        // dialog comes from getDialog().
        GlobalMarketWebDialog dialog = GlobalMarketWebDialog.builder(host)
                .setUrl("http://app.example/supfront/activity/618.html").show();
        DialogListManager queue = new DialogListManager();
        queue.add(dialog);
        queue.showDialog();
        runLooper();
        WebView web = dialog.getDialog().findViewById(R.id.web_view);
        // The loaded URL is the page URL passed through ServiceManager.toServer, so the expected
        // value is computed the same way.
        assertEquals(ServiceManager.toServer("http://app.example/supfront/activity/618.html"), shadowOf(web).getLastLoadedUrl());

        // Three failed loads of the page, each with code -2, which is
        // WebViewClient.ERROR_HOST_LOOKUP.
        for (int i = 0; i < 3; i++) {
            shadowOf(web).getWebViewClient().onReceivedError(web, -2, "host lookup",
                    ServiceManager.toServer("http://app.example/supfront/activity/618.html"));
            runLooper();
        }
        // After the errors the pop-up is either released or no longer showing.
        assertTrue(dialog.getDialog() == null || !dialog.getDialog().isShowing());
    }
}
