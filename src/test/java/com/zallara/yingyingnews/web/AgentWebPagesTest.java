/*
 * Checks the AgentWeb screens by launching each with its extras, finding its WebView by walking
 * the window's view tree, and comparing the shadow's last loaded URL with addresses built from the
 * app.server system property. One test covers the addresses built for the mall, the article detail
 * and the PDF viewer, plus the reloads across pause and resume. The other calls the WinJSBridge
 * interface object directly and reads the javascript: URL it loads back, once logged out and once
 * after a login.
 */
package com.zallara.yingyingnews.web;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zalbemex.common.base.AndroidInterfaceWeb;
import com.zalbemex.common.base.webview.CommonWebviewAct;
import com.zallara.yingyingnews.AppTestBase;
import com.zallara.yingyingnews.ui.home.activity.NoteDetailAct;
import com.zallara.yingyingnews.ui.home.activity.h5.InformationDetailAct;
import com.zallara.yingyingnews.ui.login.PhoneLoginAct;
import com.zallara.yingyingnews.ui.product.PdfViewAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The AgentWeb pages: they load their address from the server of the setting, and the page
 * reaches the app through the WinJSBridge object.
 */
public class AgentWebPagesTest extends AppTestBase {
    /**
     * Read once from the system property; if it is unset, string concatenation puts the text null
     * at the start of every expected address.
     */
    private static final String SERVER = System.getProperty("app.server");

    private static WebView web(Activity page) {
        return find(page.getWindow().getDecorView());
    }

    /**
     * Depth-first search: a WebView is returned at once, otherwise children are searched in index
     * order and the first hit wins; null means no WebView exists under the view.
     */
    private static WebView find(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView web = find(((ViewGroup) view).getChildAt(i));
                if (web != null) {
                    return web;
                }
            }
        }
        return null;
    }

    @Test
    public void agentWebPagesLoadFromTheServer() throws Exception {
        Activity mall = launch(CommonWebviewAct.class, new Intent().putExtra("url", "https://www.duiba.example/autoLogin/autologin?uid=u1"));
        // The mall link's host is replaced by the server while path and query are kept, so
        // ...?uid=u1 loads as SERVER/autoLogin/autologin?uid=u1.
        assertEquals(SERVER + "/autoLogin/autologin?uid=u1", shadowOf(web(mall)).getLastLoadedUrl());

        // Built with buildActivity rather than launch so the controller can drive pause and resume
        // afterwards.
        ActivityController<InformationDetailAct> detail = Robolectric.buildActivity(InformationDetailAct.class, new Intent().putExtra("articleId", "a9")).setup();
        WebView web = web(detail.get());
        assertEquals(SERVER + "/pathfinder/ftl/page.htm?fn=informationDetails&actionName=bbs.article.detail&articleId=a9", shadowOf(web).getLastLoadedUrl());
        detail.pause().resume();
        // The expected count of 2 covers everything from setup through this single pause and
        // resume cycle.
        assertEquals(2, shadowOf(web).getReloadInvocations());

        // the viewer reads its file parameter up to the next '&' and decodes it
        Activity pdf = launch(PdfViewAct.class, new Intent().putExtra("url", SERVER + "/files/guide.pdf?e=1&token=t"));
        // The source address has its own ?e=1&token=t, so only a percent-encoded value passes
        // through this capture whole; decoding it must give back the exact address, query
        // included.
        Matcher file = Pattern.compile("viewer\\.html\\?file=([^&]*)&").matcher(shadowOf(web(pdf)).getLastLoadedUrl());
        assertTrue(file.find());
        assertEquals(SERVER + "/files/guide.pdf?e=1&token=t", URLDecoder.decode(file.group(1), StandardCharsets.UTF_8));
        // the viewer page's scripts, which the build takes from pdfjs-dist, are in the packaged assets
        pdf.getAssets().open("minified/build/pdf.min.js").close();
        pdf.getAssets().open("minified/build/pdf.worker.min.js").close();
    }

    @Test
    public void winJSBridgeAnswersTheLoginStateAndOpensLogin() throws Exception {
        Activity page = launch(NoteDetailAct.class, new Intent().putExtra("articleId", "a2"));
        WebView web = web(page);
        // The interface object registered under WinJSBridge is fetched from the shadow and called
        // directly, as page script would call it.
        AndroidInterfaceWeb bridge = (AndroidInterfaceWeb) shadowOf(web).getJavascriptInterface("WinJSBridge");
        // The arguments are the callback name, the action and a JSON argument; the answer appears
        // as a javascript: URL naming that callback once the looper has run.
        bridge.call("onLogin", "isLogin", "{}");
        runLooper();
        // Logged out, the authToken in the answer is an empty string.
        assertEquals("javascript:onLogin('{\"authToken\":\"\"}')", shadowOf(web).getLastLoadedUrl());
        bridge.call("onOpen", "openLogin", "{}");
        runLooper();
        // openLogin answers its callback with 'null' and also starts PhoneLoginAct.
        assertEquals("javascript:onOpen('null')", shadowOf(web).getLastLoadedUrl());
        assertEquals(PhoneLoginAct.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        login("13800000002");
        bridge.call("onLogin", "isLogin", "{}");
        runLooper();
        // After login the token is one or more word characters, matched by pattern because the
        // test does not fix its exact value.
        assertTrue(shadowOf(web).getLastLoadedUrl().matches("javascript:onLogin\\('\\{\"authToken\":\"\\w+\"\\}'\\)"));
    }
}
