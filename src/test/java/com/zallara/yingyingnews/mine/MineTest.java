/*
 * Exercises the signed-in user's page in the main screen, its popup drawer, a questions tab hosted
 * on its own, and the settings screen with its server switch. The drawer helper finds the MineFmt
 * among the main screen's fragments, clicks the toolbar's navigation button and reads the
 * PopupWindow from a private field by reflection. Switching servers changes RetrofitUrlManager's
 * global domain, so an @After hook resets it and later tests start on the default server.
 */
package com.zallara.yingyingnews.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zallara.yingyingnews.AppTestBase;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.Screens;
import com.zallara.yingyingnews.ui.MainAct;
import com.zallara.yingyingnews.ui.login.PhoneLoginAct;
import com.zallara.yingyingnews.ui.mine.MineFmt;
import com.zallara.yingyingnews.ui.mine.act.MyAboutUsAct;
import com.zallara.yingyingnews.ui.mine.act.MyScoresAct;
import com.zallara.yingyingnews.ui.mine.act.SettingAct;
import com.zallara.yingyingnews.ui.mine.act.VerifiedAct;
import com.zallara.yingyingnews.ui.mine.fmt.MineBottomFmt;
import com.zalbemex.base.utils.TokenManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import static com.zallara.yingyingnews.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My page and its drawer; the settings screen with its server switch. */
public class MineTest extends AppTestBase {

    @After
    public void resetDomain() {
        // Runs after every test, including ones that never switch, so a failing switch test cannot
        // leave its domain set.
        RetrofitUrlManager.getInstance().setGlobalDomain(null);
    }

    /** Opens the left drawer from the toolbar's navigation button and returns its content. */
    private static View drawer(MainAct main) throws Exception {
        // The last MineFmt among the fragments wins; with none, mine stays null and the toolbar
        // lookup throws NullPointerException.
        MineFmt mine = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            mine = f instanceof MineFmt ? (MineFmt) f : mine;
        }
        ViewGroup toolbar = mine.getView().findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        // popupWindow is private to MineFmt and read by reflection; renaming that field makes this
        // helper throw NoSuchFieldException.
        Field popup = MineFmt.class.getDeclaredField("popupWindow");
        popup.setAccessible(true);
        return ((PopupWindow) popup.get(mine)).getContentView();
    }

    /**
     * Class name of the next started activity, or null if none; each call takes one entry off the
     * shadow's queue.
     */
    private static String started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void myPageShowsMeAndMyContent() throws Exception {
        login("13800000001");
        MainAct main = launch(MainAct.class, new Intent());
        main.findViewById(R.id.rb_mine).performClick();
        runLooper();
        View mine = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            mine = f instanceof MineFmt ? f.getView() : mine;
        }
        // Copied into an effectively final local so the lambdas below can use it.
        View page = mine;
        waitFor(() -> "英伦学姐".equals(((TextView) page.findViewById(R.id.tv_nickname)).getText().toString()));
        // Gender, country and city joined by single spaces.
        assertEquals("女 英国 伦敦", ((TextView) page.findViewById(R.id.tv_addr)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_daren).getVisibility());

        ViewPager tabs = page.findViewById(R.id.viewPager);
        tabs.setCurrentItem(2);
        // Page 0 is read as well, and its empty message shows this user has published nothing
        // there.
        waitFor(() -> texts(CouponTest.tab(tabs, 2)).contains("UCL申请攻略"));
        waitFor(() -> texts(CouponTest.tab(tabs, 0)).contains("暂还未发布内容"));

        // Each drawer call clicks the navigation button again, so a fresh call comes before each
        // later tap.
        View drawer = drawer(main);
        assertTrue(texts(drawer).contains("已认证"));
        tap(drawer, "我的积分");
        assertEquals(MyScoresAct.class.getName(), started(main));

        Screens.pause();
        // The confirmation dialog is the latest one shown, and only the toast's prefix is checked.
        tap(drawer(main), "清除缓存");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("已清除"));

        tap(drawer(main), "退出登录");
        // The logout dialog's button carries the same text as the drawer entry.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出登录");
        waitFor(() -> !TokenManager.getInstance().isLogin());
        assertEquals(PhoneLoginAct.class.getName(), started(main));
    }

    /** The questions tab, opened for another user, lists that user's questions. */
    @Test
    public void questionsTabListsTheUserItIsOpenedFor() throws Exception {
        login("13800000004");
        MyAboutUsAct host = launch(MyAboutUsAct.class, new Intent());
        // The about screen serves only as a container: commitNow into android.R.id.content gives
        // the fragment its view before the wait.
        MineBottomFmt questions = MineBottomFmt.newInstance("7", "u2");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, questions).commitNow();
        waitFor(() -> texts(questions.getView()).contains("英国读研一年大概花多少钱？"));
    }

    @Test
    public void settingsSwitchServerThroughTheSetting() throws Exception {
        login("13800000002");
        SettingAct set = launch(SettingAct.class, new Intent());
        waitFor(() -> "未认证".equals(((TextView) set.findViewById(R.id.tv_user_type)).getText().toString()));
        tap(set.getWindow().getDecorView(), "实名认证");
        assertEquals(VerifiedAct.class.getName(), started(set));

        // Tapping 切换地址 logs out, sends the user to phone login and leaves the button offering
        // 切换测试地址.
        tap(set.getWindow().getDecorView(), "切换地址");
        assertFalse(TokenManager.getInstance().isLogin());
        assertEquals(PhoneLoginAct.class.getName(), started(set));
        assertEquals("切换测试地址", ((TextView) set.findViewById(R.id.tv_check)).getText().toString());
        login("13800000002");
        // A fresh screen after logging in again must still load the user type after the switch.
        SettingAct again = launch(SettingAct.class, new Intent());
        waitFor(() -> "未认证".equals(((TextView) again.findViewById(R.id.tv_user_type)).getText().toString()));

        Screens.pause();
        // The first settings screen is tapped again, now offering 切换测试地址, which sets the global
        // domain checked next.
        tap(set.getWindow().getDecorView(), "切换测试地址");
        assertEquals("http://192.168.0.98:8881/", RetrofitUrlManager.getInstance().getGlobalDomain());
        login("13800000002");
        SettingAct test = launch(SettingAct.class, new Intent());
        waitFor(() -> "未认证".equals(((TextView) test.findViewById(R.id.tv_user_type)).getText().toString()));

        tap(test.getWindow().getDecorView(), "退出登录");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出登录");
        // Logging out from settings finishes the screen and clears the login state.
        waitFor(test::isFinishing);
        assertFalse(TokenManager.getInstance().isLogin());
    }
}
