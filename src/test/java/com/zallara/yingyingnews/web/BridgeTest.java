package com.zallara.yingyingnews.web;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solvino.market.appcontainer.activitymanager.ActivityStackManager;
import com.solvino.market.appcontainer.business.IWebParent;
import com.solvino.market.appcontainer.business.LABridgeActivity;
import com.zallara.yingyingnews.AppTestBase;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.home.activity.ReportTypeAct;
import com.zallara.yingyingnews.ui.home.activity.h5.InformationDetailActs;
import com.zallara.yingyingnews.ui.home.activity.h5.NoteDetailActs;
import com.zallara.yingyingnews.ui.login.PhoneLoginAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The JS bridge: a page's command, handed to the web view client as the page sends it (a
 * winbridge:// URL), reaches the plugin registered under its name, and the answer goes back to
 * the page through WinJSBridge._invokeJS.
 */
public class BridgeTest extends AppTestBase {

    /**
     * The current screen and its bridge WebView, reassigned by open and by tests that move on to a
     * container.
     */
    private Activity page;
    private WebView web;

    private void open(Class<? extends Activity> type, String articleId) {
        page = launch(type, new Intent().putExtra("articleId", articleId));
        // Each screen opened here implements IWebParent, which hands out the bridge's WebView.
        web = ((IWebParent) page).getWebView();
    }

    /** Sends a command as the page does and returns what the page was handed back last. */
    private String send(String plugin, String handName, String callbackId, String data) {
        // The command JSON is built by concatenation and data goes in unquoted, so it must itself
        // be JSON, such as {} or {"key":"k"}.
        return sendUrl("winbridge://{\"plugin\":\"" + plugin + "\",\"handName\":\"" + handName
                + "\",\"callbackId\":\"" + callbackId + "\",\"responseData\":" + data + "}");
    }

    private String sendUrl(String url) {
        // A bridge command must be consumed (true); the answer is read as the last URL the WebView
        // loaded, so an answer produced later, as with requestApi, needs waitFor instead.
        assertTrue(client().shouldOverrideUrlLoading(web, url));
        return shadowOf(web).getLastLoadedUrl();
    }

    private WebViewClient client() {
        return shadowOf(web).getWebViewClient();
    }

    /**
     * Consumes the next started Intent and returns null when there is none, Intent.class for an
     * implicit Intent with no component, and otherwise the target class; null lets tests assert
     * that nothing was started.
     */
    private Class<?> started() {
        Intent intent = shadowOf(page).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() == null ? Intent.class : classOf(intent);
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // A component naming a class absent from the classpath fails the test instead of
            // returning null.
            throw new AssertionError(e);
        }
    }

    @Test
    public void commandsReachTheirPluginAndAnswerThePage() throws Exception {
        open(InformationDetailActs.class, "a1");
        String answer = send("device", "deviceInfo", "cb_1", "{}");
        // The answer wraps the callback id and a responseData whose code 0 marks success; only its
        // start is compared because the test does not pin every device field that follows.
        assertTrue(answer, answer.startsWith("javascript:window.WinJSBridge._invokeJS({\"callbackId\":\"cb_1\",\"responseData\":{\"code\":0,"));
        assertTrue(answer, answer.contains("\"appName\":\"留学资讯\""));

        // URLEncoder writes spaces as +, so they are rewritten to %20; the client must accept the
        // percent-encoded form of a command as well as the raw one.
        String encoded = URLEncoder.encode("{\"plugin\":\"cache\",\"handName\":\"get\",\"callbackId\":\"cb_2\",\"responseData\":{\"key\":\"k\"}}", "UTF-8");
        assertTrue(sendUrl("winbridge://" + encoded.replace("+", "%20")).contains("{\"callbackId\":\"cb_2\",\"responseData\":{\"code\":0,"));

        // An unknown plugin answers code 2 and a known plugin with an unknown handName answers
        // code 3, each still addressed to its own callbackId.
        assertEquals("javascript:window.WinJSBridge._invokeJS({\"callbackId\":\"cb_3\",\"responseData\":{\"code\":2,\"message\":\"未找到该插件\"}})",
                send("camera", "take", "cb_3", "{}"));
        assertEquals("javascript:window.WinJSBridge._invokeJS({\"callbackId\":\"cb_4\",\"responseData\":{\"code\":3,\"message\":\"未找到该方法名\"}})",
                send("device", "fly", "cb_4", "{}"));
    }

    @Test
    public void webClientOpensSchemesAndKeepsToTheAppsFiles() {
        open(InformationDetailActs.class, "a1");
        // tel: is consumed and turned into an ACTION_DIAL start.
        assertTrue(client().shouldOverrideUrlLoading(web, "tel:02000000001"));
        assertEquals(Intent.ACTION_DIAL, shadowOf(page).getNextStartedActivity().getAction());
        // Other non-web schemes are consumed and started with the whole URI kept as the Intent's
        // data.
        assertTrue(client().shouldOverrideUrlLoading(web, "weixin://dl/chat"));
        assertEquals("weixin://dl/chat", shadowOf(page).getNextStartedActivity().getDataString());
        // An https address is not overridden, so the WebView loads it itself.
        assertFalse(client().shouldOverrideUrlLoading(web, "https://m.newsportal.example/pathfinder/ftl/page.htm?fn=x"));

        // The app's own plugin directory under getFilesDir is the file location let through: it
        // loads normally and its requests are not intercepted, which shows as null.
        String own = "file://" + page.getFilesDir().getAbsolutePath() + "/plugins/app1/www/index.html";
        assertFalse(client().shouldOverrideUrlLoading(web, own));
        assertNull(client().shouldInterceptRequest(web, own));
        // Any other file: path is consumed, and its request gets a non-null response in place of
        // the file; content: URIs get the same non-null response.
        assertTrue(client().shouldOverrideUrlLoading(web, "file:///etc/hosts"));
        assertNotNull(client().shouldInterceptRequest(web, "file:///etc/hosts"));
        assertNotNull(client().shouldInterceptRequest(web, "content://contacts/people"));

        // When a page finishes, the bridge fires onpagefinished into it with a null argument.
        client().onPageFinished(web, "http://127.0.0.1/");
        assertEquals("javascript:window.WinJSBridge.trigger('onpagefinished',null)", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void containerLoadsAnInstalledWebApp() {
        // Only create is run, so the address is loaded during onCreate; getIntent with just an app
        // id points the container at that app's www/index.html under the plugins directory.
        LABridgeActivity container = Robolectric.buildActivity(LABridgeActivity.class, LABridgeActivity.getIntent(app(), "app1")).create().get();
        assertEquals("file://" + container.getFilesDir().getAbsolutePath() + "/plugins/app1/www/index.html",
                shadowOf(container.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void loginPluginTellsTheSessionAndOpensLogin() throws Exception {
        open(InformationDetailActs.class, "a1");
        // Logged out, isLogin reports 0 inside response.
        assertTrue(send("login", "isLogin", "l1", "{}").contains("\"response\":{\"isLogin\":0,"));
        send("login", "login", "l2", "{}");
        // login opens PhoneLoginAct while logged out; once logged in, the same command starts
        // nothing, as the null below checks.
        assertEquals(PhoneLoginAct.class, started());

        login("13800000001");
        // The asserted userId u1 ties this account to that id on the server the tests use.
        assertTrue(send("login", "getUserId", "l3", "{}").contains("\"response\":{\"isLogin\":1,\"userId\":\"u1\","));
        send("login", "login", "l4", "{}");
        assertNull(started());
    }

    /**
     * Sends a share command with link, articleId and articleType and returns the popup it shows;
     * the link is the value later copied to the clipboard.
     */
    private PopupWindow share(String articleId) {
        send("share", "share", "s1", "{\"title\":\"UCL申请攻略\",\"link\":\"https://m.newsportal.example/share?articleId="
                + articleId + "\",\"articleId\":\"" + articleId + "\",\"articleType\":\"2\"}");
        // The popup is the latest one the application shadow recorded, so each call must show a
        // new one for the isShowing check to hold.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    @Test
    public void sharePopupCopiesAndReports() throws Exception {
        open(NoteDetailActs.class, "a2");
        PopupWindow popup = share("a2");
        popup.getContentView().findViewById(R.id.ll_wechat).performClick();
        // The ll_wechat entry only shows this toast here instead of sharing.
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        popup.getContentView().findViewById(R.id.ll_copy_link).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts exactly the link from the share command on the clipboard.
        assertEquals("https://m.newsportal.example/share?articleId=a2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Report opens ReportTypeAct carrying the shared articleId.
        share("a2").getContentView().findViewById(R.id.ll_report).performClick();
        Intent report = shadowOf(page).getNextStartedActivity();
        assertEquals(ReportTypeAct.class, classOf(report));
        assertEquals("a2", report.getStringExtra("articleId"));
    }

    @Test
    public void sharePopupDeletesTheOwnArticle() throws Exception {
        // the server refuses another user's delete, and the page stays open
        login("13800000002");
        open(NoteDetailActs.class, "a2");
        // Delete first asks for confirmation; click searches the dialog's views for the button
        // text and clicks the first match.
        share("a2").getContentView().findViewById(R.id.ll_del).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        settle();
        // A refused delete leaves the page unfinished.
        assertFalse(page.isFinishing());

        login("13800000001");
        open(NoteDetailActs.class, "a2");
        share("a2").getContentView().findViewById(R.id.ll_del).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确定删除该内容?"));
        click(confirm.getWindow().getDecorView(), "确认");
        // A successful delete finishes the page asynchronously, so its end is awaited before the
        // toast is read.
        waitFor(() -> page.isFinishing());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Asking the gateway for the article afterwards gives errorCode 20011, so the delete
        // reached the server and not just the page.
        assertEquals("20011", gateway("bbs.article.detail", "articleId", "a2").get("errorCode").getAsString());
    }

    /**
     * Depth-first click on the first TextView whose whole text equals text; returns whether a
     * click was handled, and a match whose performClick returns false lets the search go on.
     */
    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void controllerOpensPagesAsksTheServerAndCloses() throws Exception {
        open(InformationDetailActs.class, "a1");
        // openPage routes the qutanlu address as the app's router would, starting NoteDetailActs
        // here.
        send("controller", "openPage", "c1", "{\"url\":\"qutanlu://page/noteDetail?articleId=a2\"}");
        assertEquals(NoteDetailActs.class, started());

        // requestApi sends params to the gateway and answers later, so the test waits for a loaded
        // URL that names c2.
        send("controller", "requestApi", "c2", "{\"url\":\"\",\"params\":{\"actionName\":\"bbs.article.detail\",\"articleId\":\"a1\"}}");
        waitFor(() -> shadowOf(web).getLastLoadedUrl().contains("\"c2\""));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("\"articleName\":\"英国留学申请时间线\""));
        // A missing article still answers its callback, with the server's msg passed through.
        send("controller", "requestApi", "c3", "{\"url\":\"\",\"params\":{\"actionName\":\"bbs.article.detail\",\"articleId\":\"a404\"}}");
        waitFor(() -> shadowOf(web).getLastLoadedUrl().contains("\"c3\""));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("\"msg\":\"内容不存在或已删除\""));

        // jumpNextPage opens the address in a new LABridgeActivity; page and web are switched to
        // it so later commands reach that container.
        send("controller", "jumpNextPage", "c4", "{\"url\":\"https://m.newsportal.example/pathfinder/ftl/page.htm?fn=areaPage&areaId=c2\"}");
        Activity container = next(page);
        assertTrue(container instanceof LABridgeActivity);
        page = container;
        web = ((IWebParent) container).getWebView();
        send("controller", "setTitle", "c5", "{\"title\":\"英国\"}");
        assertTrue(texts(container).contains("英国"));
        // hideTitle with hide true sets the base title bar to GONE.
        send("controller", "hideTitle", "c7", "{\"hide\":true}");
        assertEquals(View.GONE, ((IWebParent) container).getBaseTitleBar().getVisibility());
        // close finishes the container that sent it.
        send("controller", "close", "c6", "{}");
        assertTrue(container.isFinishing());
    }

    @Test
    public void controllerJumpAndCloseFromAPageOutsideTheStack() {
        // no bridge page is open, so the stack of bridge pages is empty
        ActivityStackManager.getInstance().getActivityStack().clear();
        open(InformationDetailActs.class, "a1");
        String answer = send("controller", "jumpAndClosePage", "c1", "{\"url\":\"https://m.newsportal.example/pathfinder/ftl/page.htm?fn=areaPage&areaId=c2\"}");
        assertTrue(answer, answer.contains("{\"callbackId\":\"c1\",\"responseData\":{\"code\":0,"));
        assertEquals(LABridgeActivity.class, started());
        assertTrue(page.isFinishing());
    }

    @Test
    public void controllerCloseClosesTheSendingPage() {
        // A container opened first sits behind the detail page; close must finish only the page
        // the command came from, not the one behind it.
        Activity behind = launch(LABridgeActivity.class, LABridgeActivity.getIntent(app(), "", "", "http://app.example/supfront/index.html"));
        open(InformationDetailActs.class, "a1");
        send("controller", "close", "c1", "{}");
        assertTrue(page.isFinishing());
        assertFalse(behind.isFinishing());
    }
}
