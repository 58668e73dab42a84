/*
 * Covers the app's start: the application object, the splash, MainAct's tabs, its first-run and ad
 * dialogs, the version check, push delivery and the gateway's error handling. Tests set up the
 * backend with server.publish before launching, or stop it to force failures. They then read what
 * the screens started, showed or toasted. Started intents are read through started, which drains
 * the queue, and dialogs through ShadowDialog, whose list also keeps dialogs already closed.
 */
package com.zallara.yingyingnews.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.zalbemex.base.utils.TokenManager;
import com.zallara.yingyingnews.AppTestBase;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.app.App;
import com.zallara.yingyingnews.ui.MainAct;
import com.zallara.yingyingnews.ui.SplashActivity;
import com.zallara.yingyingnews.ui.home.HomeFmt;
import com.zallara.yingyingnews.ui.home.HomeShopFmt;
import com.zallara.yingyingnews.ui.home.activity.HotCountryAct;
import com.zallara.yingyingnews.ui.home.activity.PusblishAct;
import com.zallara.yingyingnews.ui.login.PhoneLoginAct;
import com.zallara.yingyingnews.ui.mine.MineFmt;
import com.zallara.yingyingnews.ui.shop.ShopFmt;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Duration;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: application, splash, main tabs, first-run dialogs, update check, push and the gateway. */
public class StartTest extends AppTestBase {

    /** The screen the activity started last, passing over the permission request. */
    private static Intent started(Activity from) {
        // Drains the whole queue and keeps the last intent aimed at this app's package; intents
        // with no component or another package, such as the permission request, are passed over.
        Intent last = null;
        for (Intent intent = shadowOf(from).getNextStartedActivity(); intent != null; intent = shadowOf(from).getNextStartedActivity()) {
            if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(from.getPackageName())) {
                last = intent;
            }
        }
        // Fails with the activity's name when no in-app screen was started.
        assertNotNull("nothing started from " + from, last);
        return last;
    }

    /** Lets the splash screen's wait timer run out. */
    private static void waitOut() {
        // Advances the main looper's clock by 3 s, so delayed posts due within that time run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static String startedClass(Activity from) {
        return started(from).getComponent().getClassName();
    }

    private static Dialog shownDialog(int viewId) {
        // Returns the first dialog still showing that holds the view, or null; closed dialogs stay
        // in the list and are skipped.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** Android creates the manifest's SophixStubApplication, which hands the process to App. */
    @Test
    public void applicationIsAppAndRegistersPush() {
        assertTrue(app() instanceof App);
        assertSame(app(), App.getAppContext());
        // The device token arrives asynchronously from push registration, so the test waits for
        // it.
        waitFor(() -> !App.mDeviceToken.isEmpty());
    }

    /** The splash ad from ads.splash is shown; tapping it opens MainAct, which routes its jumpUrl. */
    @Test
    public void splashShowsAdAndTapOpensItsLink() throws Exception {
        // The ad image is uploaded first, so the splash can load a real picture from its URL.
        server.publish("ads", "splash", "{\"adUrl\": \"" + upload("ads/splash.png") + "\", \"jumpUrl\": \"qutanlu://page/topic?topicId=tp1\","
                + " \"showType\": \"countdown\", \"remainTime\": 3, \"mediaType\": \"image\"}");
        SplashActivity splash = launch(SplashActivity.class, new Intent());
        ImageView ad = splash.findViewById(R.id.img_adv);
        // Waits for both the loaded image and the visible countdown.
        waitFor(() -> ad.getDrawable() != null && splash.findViewById(R.id.tv_count_down).getVisibility() == View.VISIBLE);
        splash.findViewById(R.id.fl_all).performClick();
        Intent main = started(splash);
        assertEquals(MainAct.class.getName(), main.getComponent().getClassName());
        assertEquals("qutanlu://page/topic?topicId=tp1", main.getStringExtra("jumpUrl"));
        MainAct mainAct = launch(MainAct.class, main);
        // MainAct routes the jumpUrl extra it got from the splash.
        assertEquals(HotCountryAct.class.getName(), startedClass(mainAct));
    }

    /** Stores a picture on the backend's upload host, as the operator's ad image, and returns its URL. */
    private static String upload(String key) throws Exception {
        // A blank 108x192 image is encoded as PNG in memory.
        BufferedImage image = new BufferedImage(108, 192, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        // The form carries the token, the storage key and the file, and is posted to the backend's
        // root.
        RequestBody form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", "operator")
                .addFormDataPart("key", key)
                .addFormDataPart("file", "ad.png", RequestBody.create(MediaType.parse("image/png"), png.toByteArray()))
                .build();
        String base = System.getProperty("app.server");
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(base + "/").post(form).build()).execute()) {
            assertTrue(response.isSuccessful());
        }
        // The stored picture is served at the base URL followed by its key.
        return base + "/" + key;
    }

    /** With no ad published the splash waits and then opens MainAct. */
    @Test
    public void splashWithoutAdOpensMain() {
        // Publishing null leaves the splash without an ad.
        server.publish("ads", "splash", "null");
        SplashActivity splash = launch(SplashActivity.class, new Intent());
        // Lets pending work finish before the wait is run out.
        settle();
        waitOut();
        Intent main = started(splash);
        assertEquals(MainAct.class.getName(), main.getComponent().getClassName());
        // No ad means no link is passed on to MainAct.
        assertNull(main.getStringExtra("jumpUrl"));
    }

    /** Skipping while the splash still waits for the ad data stops the wait and opens MainAct. */
    @Test
    public void skipDuringTheWaitOpensMain() {
        // With the backend stopped the ad request gets no answer, so the splash is still waiting
        // when skipped.
        server.stop();
        SplashActivity splash = launch(SplashActivity.class, new Intent());
        splash.findViewById(R.id.tv_count_down).performClick();
        // The skip finishes the splash at once, before any wait is run out.
        assertTrue(splash.isFinishing());
        assertEquals(MainAct.class.getName(), startedClass(splash));
    }

    /** The four tabs; "我的" and the publish button ask a logged-out user to log in first. */
    @Test
    public void mainTabsAndLoginFirst() {
        MainAct main = launch(MainAct.class, new Intent());
        waitFor(() -> texts(main).contains("英国留学申请时间线"));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof HomeFmt);
        main.findViewById(R.id.rb_tl).performClick();
        waitFor(() -> texts(main).contains("英国硕士申请全程服务"));
        main.findViewById(R.id.rb_act).performClick();
        waitFor(() -> texts(main).contains("最新问题"));
        // The Q&A tab button shows ShopFmt, not HomeShopFmt.
        assertTrue(visible(main, HomeShopFmt.class) == false && visible(main, ShopFmt.class));

        main.findViewById(R.id.rb_mine).performClick();
        // Logged out, the mine tab starts the login screen and does not switch to MineFmt.
        assertEquals(PhoneLoginAct.class.getName(), startedClass(main));
        assertFalse(visible(main, MineFmt.class));
        main.findViewById(R.id.iv_push).performClick();
        assertEquals(PhoneLoginAct.class.getName(), startedClass(main));
    }

    @Test
    public void mainTabsLoggedIn() throws Exception {
        login("13800000001");
        MainAct main = launch(MainAct.class, new Intent());
        main.findViewById(R.id.rb_mine).performClick();
        // The mine tab shows the logged-in account's profile text.
        waitFor(() -> visible(main, MineFmt.class) && texts(main).contains("英伦学姐"));
        main.findViewById(R.id.iv_push).performClick();
        assertEquals(PusblishAct.class.getName(), startedClass(main));
    }

    /**
     * True when any fragment of the given type is currently visible.
     */
    private static boolean visible(MainAct main, Class<?> type) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) {
                return true;
            }
        }
        return false;
    }

    /** The agreement dialog shows on the first run and, once agreed, not again. */
    @Test
    public void agreementUntilAgreed() {
        MainAct first = launch(MainAct.class, new Intent());
        // tv_down is the agree button of the agreement dialog.
        Dialog dialog = shownDialog(R.id.tv_down);
        assertNotNull(dialog);
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("《隐私政策》"));
        dialog.findViewById(R.id.tv_down).performClick();
        assertFalse(dialog.isShowing());
        first.finish();
        launch(MainAct.class, new Intent());
        // count ignores whether a dialog still shows, so 1 means the second launch added no
        // agreement dialog.
        assertEquals(1, count(R.id.tv_down));
    }

    private static int count(int viewId) {
        int n = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(viewId) != null) {
                n++;
            }
        }
        return n;
    }

    /** A published home pop-up ad is shown over MainAct; tapping it closes it and opens its link. */
    @Test
    public void homePopupAdOpensItsLink() {
        // The backend answers the home pop-up request with this ad.
        server.publish("ads", "homePopup", "{\"adUrl\": \"{base}/static/pop.jpg\", \"jumpUrl\": \"qutanlu://page/topic?topicId=tp2\", \"width\": 300, \"height\": 400}");
        MainAct main = launch(MainAct.class, new Intent());
        waitFor(() -> shownDialog(R.id.iv_ad) != null);
        Dialog ad = shownDialog(R.id.iv_ad);
        ad.findViewById(R.id.iv_ad).performClick();
        // The tap closes the dialog, and the link's page is started.
        assertFalse(ad.isShowing());
        Intent topic = started(main);
        assertEquals(HotCountryAct.class.getName(), topic.getComponent().getClassName());
        assertEquals("tp2", topic.getStringExtra("topicId"));
    }

    /** After the home pop-up reply MainAct checks app.version.check: a newer version is offered. */
    @Test
    public void newerVersionIsOffered() {
        // Version code 24 and name 2.4.0 on the backend make the check find a newer release.
        server.publish("version", "appCode", "24");
        server.publish("version", "appVersion", "\"2.4.0\"");
        launch(MainAct.class, new Intent());
        // The offer is an AppCompat AlertDialog naming the new version.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("发现新版本 2.4.0"));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("暂不更新"));
    }

    @Test
    public void sameVersionIsNotOffered() {
        MainAct main = launch(MainAct.class, new Intent());
        waitFor(() -> texts(main).contains("英国留学申请时间线"));
        settle();
        // With the backend's version unchanged, no AlertDialog is among the shown dialogs.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof androidx.appcompat.app.AlertDialog);
        }
        // No toast is shown either.
        assertNull(ShadowToast.getLatestToast());
    }

    /** A pushed message's tap opens the page named by its jumpUrl extra. */
    @Test
    public void pushedMessageOpensItsLink() {
        UMessage msg = new UMessage();
        msg.title = "新回答";
        msg.extra = new HashMap<>();
        msg.extra.put("jumpUrl", "qutanlu://page/topic?topicId=tp1");
        // deliver hands the message to the app's push handler as if the push service had sent it.
        PushAgent.getInstance(app()).deliver(msg);
        // The started page is read from the application's queue, since no activity is involved.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HotCountryAct.class.getName(), intent.getComponent().getClassName());
        assertEquals("tp1", intent.getStringExtra("topicId"));
    }

    /** A call answered 40000 (login expired) clears the token and opens the login screen. */
    @Test
    public void expiredLoginOpensLogin() throws Exception {
        login("13800000002");
        // Logging out on the backend leaves the app's token stale, so MainAct's next call is
        // answered as expired.
        gateway("login.out");
        MainAct main = launch(MainAct.class, new Intent());
        waitFor(() -> !TokenManager.getInstance().isLogin());
        assertEquals("登录失效!", ShadowToast.getTextOfLatestToast());
        assertEquals(PhoneLoginAct.class.getName(), startedClass(main));
    }

    /** A failing call: with the backend down the splash shows the error and still goes on to MainAct. */
    @Test
    public void failedCallShowsErrorAndGoesOn() {
        server.stop();
        SplashActivity splash = launch(SplashActivity.class, new Intent());
        // The error toast appears once the failed request returns.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
        // The wait still runs out, and the splash goes on to MainAct.
        waitOut();
        assertEquals(MainAct.class.getName(), startedClass(splash));
    }
}
