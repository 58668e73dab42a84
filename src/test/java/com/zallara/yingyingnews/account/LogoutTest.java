/*
 * Logs a seeded user in through the gateway, opens the Mine tab's drawer and its logout row, and
 * answers the confirmation dialog first with cancel, then with confirm. After confirming, the test
 * checks the session, the next screen, the messaging user and that the server refuses the old
 * token.
 */
package com.zallara.yingyingnews.account;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import com.xiaomi.mimc.MIMCUser;
import com.xiaomi.mimc.common.MIMCConstant;
import com.zalbemex.base.utils.TokenManager;
import com.zallara.yingyingnews.AppTestBase;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.MainAct;
import com.zallara.yingyingnews.ui.login.PhoneLoginAct;
import com.zallara.yingyingnews.ui.mimc.UserManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logging out from the drawer of the Mine tab.
 */
public class LogoutTest extends AppTestBase {

    /** Opens the drawer from the Mine toolbar and taps its logout row. */
    private static void tapLogoutInDrawer(MainAct main) {
        // The toolbar is looked up inside fl_content so the Mine tab's own toolbar is used;
        // clicking its ImageButton children opens the drawer.
        Toolbar toolbar = main.findViewById(R.id.fl_content).findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        runLooper();
        View logout = null;
        // The drawer row may sit in any window, so every root view is searched and the last shown
        // tv_logout wins.
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View found = WindowManagerGlobal.getInstance().getRootView(name).findViewById(R.id.tv_logout);
            logout = found != null && found.isShown() ? found : logout;
        }
        logout.performClick();
        runLooper();
    }

    private static void tapDialogButton(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches views whose text contains the label, so the dialog's question
        // can match too; the last match in tree order is tapped.
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(found.size() - 1).performClick();
    }

    @Test
    public void logoutFromTheMineDrawer() throws Exception {
        login("13800000001");
        String token = TokenManager.getInstance().getToken();
        MainAct main = launch(MainAct.class, new Intent());
        // Waiting until the messaging user is online lets the later check see it go offline.
        waitFor(() -> {
            MIMCUser im = UserManager.getInstance().getMIMCUser();
            return im != null && "u1".equals(im.getAppAccount()) && im.getOnlineStatus() == MIMCConstant.OnlineStatus.ONLINE;
        });
        main.findViewById(R.id.rb_mine).performClick();
        waitFor(() -> texts(main).contains("英伦学姐"));

        tapLogoutInDrawer(main);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("是否确认退出登录?"));
        tapDialogButton("点错了");
        // settle lets any answer arrive before checking that cancelling kept the session.
        settle();
        assertTrue(TokenManager.getInstance().isLogin());

        // The drawer row refuses a second tap within a second, so the test waits past that window.
        Thread.sleep(1100);
        tapLogoutInDrawer(main);
        tapDialogButton("退出登录");
        waitFor(() -> !TokenManager.getInstance().isLogin());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PhoneLoginAct.class.getName(), next.getComponent().getClassName());
        assertEquals(MIMCConstant.OnlineStatus.OFFLINE, UserManager.getInstance().getMIMCUser().getOnlineStatus());
        // Putting the old token back and calling my.info shows the server ended the session: it
        // answers with errorCode 40000.
        TokenManager.getInstance().setToken(token);
        assertEquals("40000", gateway("my.info").get("errorCode").getAsString());
    }
}
