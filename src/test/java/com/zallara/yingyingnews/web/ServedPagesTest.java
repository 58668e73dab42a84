/*
 * Checks, under Robolectric, that the pages the app's web-view screens load come back from the
 * server with the expected content. Each case navigates from a host activity, then loadedBy takes
 * the intent that host started, creates that screen with it and reads the URL its web view last
 * loaded. fetch then requests that URL with OkHttp, sending whatever cookie CookieManager holds
 * for it. Because loadedBy consumes one started intent per call, every navigation must be followed
 * by exactly one loadedBy on the same host. Accounts and content are prepared first through login
 * and gateway calls.
 */
package com.zallara.yingyingnews.web;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.CookieManager;
import android.widget.TextView;

import com.github.mzule.activityrouter.router.Routers;
import com.solvino.market.appcontainer.business.IWebParent;
import com.zalbemex.base.app.RouterUtils;
import com.zallara.yingyingnews.AppTestBase;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.Screens;
import com.zallara.yingyingnews.ui.MainAct;
import com.zallara.yingyingnews.ui.mine.act.h5.MyAboutAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pages the H5 screens load are served, naming what the screen was opened with. */
public class ServedPagesTest extends AppTestBase {

    /** The URL the web view of the screen that from started last loads when the screen is created. */
    private static String loadedBy(Activity from) throws Exception {
        // getNextStartedActivity removes the intent it returns, so each call sees the next
        // navigation in order; if nothing was started the intent is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The screen is only created, not started or resumed, so the URL read below must have been
        // loaded during onCreate; a screen that does not implement IWebParent fails the cast on
        // the next line.
        Activity page = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).create().get();
        // The shadow web view records the URL of its last loadUrl call, so a redirect inside the
        // page is not seen here.
        return shadowOf(((IWebParent) page).getWebView()).getLastLoadedUrl();
    }

    /** Fetches a page as the web view would, with its cookies, checks its status and HTML type and returns its text. */
    public static String fetch(String url, int status) throws Exception {
        // getCookie gives null when no cookie is stored for the URL, which is why the header is
        // only added when one exists.
        String cookie = CookieManager.getInstance().getCookie(url);
        Request.Builder request = new Request.Builder().url(url);
        // A fresh client serves each call, and try-with-resources closes the response once the
        // body has been read.
        try (Response response = new OkHttpClient().newCall((cookie == null ? request : request.header("Cookie", cookie)).build()).execute()) {
            assertEquals(url, status, response.code());
            // The check is a prefix match, so a value such as "text/html; charset=utf-8" passes.
            assertTrue(response.header("Content-Type").startsWith("text/html"));
            return response.body().string();
        }
    }

    @Test
    public void pagesShowTheItemTheScreenOpens() throws Exception {
        // A bare activity serves only as the host whose started intents loadedBy reads.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        login("13800000002");
        // The gateway answer's "data" field holds the id of the article just published, which is
        // then opened by that id.
        String id = gateway("bbs.article.push", "articleType", "1", "articleName", "曼城租房经验", "articleContent", "学生公寓每周约150英镑。")
                .get("data").getAsString();
        RouterUtils.goActByParems(from, 1, id);
        String article = fetch(loadedBy(from), 200);
        assertTrue(article, article.contains("<title>曼城租房经验</title>") && article.contains("小李同学") && article.contains("学生公寓每周约150英镑。"));

        Routers.open(from, "qutanlu://page/myFansList?otherUserId=u1");
        String fans = fetch(loadedBy(from), 200);
        assertTrue(fans, fans.contains("英伦学姐的粉丝") && fans.contains("小李同学") && fans.contains("王老师"));

        // An unknown id still gives an HTML page, but with status 404 and the not-found text.
        RouterUtils.goActByParems(from, 1, "a404");
        assertTrue(fetch(loadedBy(from), 404).contains("内容不存在"));

        // the question screen's page, as it loads it
        String question = fetch(System.getProperty("app.server")
                + "/pathfinder/ftl/page.htm?fn=questionDetails&questionId=a5", 200);
        assertTrue(question, question.contains("<title>英国读研一年大概花多少钱？</title>") && question.contains("英伦学姐: 伦敦学费加生活费约35万人民币"));
    }

    /** My favourites and history list what this user favoured and read, known by the login cookie. */
    @Test
    public void favouritesAndHistoryAreTheUsersOwn() throws Exception {
        login("13800000002");
        // Each topic is favourited through the native topic screen, waiting after each tap for the
        // label to change so the favourite is stored before the list page is fetched.
        for (String topicId : new String[]{"tp1", "tp2"}) {
            Activity topic = Screens.open("qutanlu://page/topic?topicId=" + topicId);
            // the topic has loaded, and its label is its own
            waitFor(() -> texts(topic).contains("人收藏了\n收藏\n"));
            Screens.tap(topic, "收藏");
            waitFor(() -> texts(topic).contains("已收藏\n"));
        }
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RouterUtils.goAct(from, "qutanlu://page/myCollectList", "");
        String favourites = fetch(loadedBy(from), 200);
        assertTrue(favourites, favourites.contains("英国留学") && favourites.contains("美国留学"));

        for (String articleId : new String[]{"a1", "a2"}) {
            RouterUtils.goActByParems(from, 1, articleId);
            // These pages are fetched only for what the history check below expects them to
            // record; their text is not checked.
            fetch(loadedBy(from), 200);
        }
        RouterUtils.goAct(from, "qutanlu://page/myHistoryList", "");
        String history = fetch(loadedBy(from), 200);
        assertTrue(history, history.contains("英国留学申请时间线") && history.contains("UCL申请攻略"));
    }

    @Test
    public void staticPagesTheAppLinksTo() throws Exception {
        MainAct main = launch(MainAct.class, new Intent());
        TextView agreement = null;
        // The loop keeps the last shown dialog that contains R.id.tv_xy; if none does, agreement
        // stays null and getText throws.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            agreement = dialog.findViewById(R.id.tv_xy) != null ? dialog.findViewById(R.id.tv_xy) : agreement;
        }
        Spanned text = (Spanned) agreement.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            String name = text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString();
            // Clicking a span starts a screen from main, which loadedBy(main) then consumes, one
            // click per loop pass.
            link.onClick(agreement);
            // The registration-agreement link expects one heading, and any other link expects the
            // privacy heading.
            assertTrue(fetch(loadedBy(main), 200).contains("《注册协议》".equals(name) ? "用户注册协议" : "隐私政策"));
        }

        // The about screen is built directly rather than navigated to, so its URL comes from its
        // own web view instead of through loadedBy.
        Activity about = Robolectric.buildActivity(MyAboutAct.class).create().get();
        assertTrue(fetch(shadowOf(((IWebParent) about).getWebView()).getLastLoadedUrl(), 200).contains("关于我们"));
    }
}
