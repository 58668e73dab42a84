/*
 * Opens each H5 screen the way the app does, through RouterUtils, the qutanlu router or a plain
 * Intent, from a bare activity, then builds the started screen with Robolectric. The address its
 * web view loaded during creation is kept and compared with the server page address. openNext also
 * keeps the controller, so a test can drive the lifecycle afterwards, as contentDetailPages does
 * for the onpageshow and onpagehide triggers. Other tests cover titles from the chrome client,
 * back navigation through web history, and reloads on a bus message.
 */
package com.zallara.yingyingnews.web;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.github.mzule.activityrouter.router.Routers;
import com.solvino.market.appcontainer.business.IWebParent;
import com.zalbemex.base.app.RouterUtils;
import com.zalbemex.base.utils.RxBusMessage;
import com.zalbemex.base.utils.RxBusUtil;
import com.zallara.yingyingnews.AppTestBase;
import com.zallara.yingyingnews.ui.home.activity.h5.AnswerDetailActs;
import com.zallara.yingyingnews.ui.home.activity.h5.CountryDetailActs;
import com.zallara.yingyingnews.ui.home.activity.h5.InformationDetailActs;
import com.zallara.yingyingnews.ui.home.activity.h5.MajorDetailActs;
import com.zallara.yingyingnews.ui.home.activity.h5.OrganPageDetailActs;
import com.zallara.yingyingnews.ui.home.activity.h5.QuestionDetailActs;
import com.zallara.yingyingnews.ui.home.activity.h5.UtilWebviewActs;
import com.zallara.yingyingnews.ui.mine.act.h5.MyCompanyFansAct;
import com.zallara.yingyingnews.ui.mine.act.h5.MyFansListAct;
import com.zallara.yingyingnews.ui.mine.act.h5.MyFavoriteAct;
import com.zallara.yingyingnews.ui.mine.act.h5.MyFollowListAct;
import com.zallara.yingyingnews.ui.mine.act.h5.MyHistoryAct;
import com.zallara.yingyingnews.ui.mine.act.h5.MyServiceCenterAct;
import com.zallara.yingyingnews.ui.product.GoodsDetailActs;
import com.zalbemex.base.utils.TokenManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The H5 screens: each opened the way the app opens it loads its page from the server of the
 * setting into its bridge web view and tells the page when it is shown and hidden.
 */
public class H5PagesTest extends AppTestBase {
    /**
     * Shared prefix of the page addresses; each expectation appends its query, so fn=myFavorite
     * gives SERVER/pathfinder/ftl/page.htm?fn=myFavorite.
     */
    private static final String PAGE = System.getProperty("app.server") + "/pathfinder/ftl/page.htm?";

    private Activity from;
    private ActivityController<? extends Activity> screen;
    /** The URL the screen's web view loaded while the screen was created. */
    private String loaded;

    @Before
    public void startFrom() {
        // A fresh plain activity for each test, serving only as the starter whose started Intents
        // openNext picks up.
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Starts the screen that from opened last, as Android would, and returns it resumed. */
    private Activity openNext() throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The class named in the Intent's component is loaded and built with that same Intent, so
        // its extras arrive as Android would pass them.
        screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).create();
        // Read right after create, before start and resume, because resuming loads the onpageshow
        // trigger, which replaces the last loaded URL.
        loaded = lastUrl(screen.get());
        return screen.start().resume().visible().get();
    }

    private static WebView web(Activity page) {
        return ((IWebParent) page).getWebView();
    }

    private static String lastUrl(Activity page) {
        return shadowOf(web(page)).getLastLoadedUrl();
    }

    @Test
    public void contentDetailPages() throws Exception {
        // Type 1 with id a1 opens the article detail; further down, type 6 opens an answer detail,
        // 30 goods and 7 a question, each id landing in the query as asserted.
        RouterUtils.goActByParems(from, 1, "a1");
        Activity page = openNext();
        assertTrue(page instanceof InformationDetailActs);
        assertEquals(PAGE + "fn=informationDetails&actionName=bbs.article.detail&articleId=a1", loaded);
        // After resume the last load is the onpageshow trigger, not the page address.
        assertEquals("javascript:window.WinJSBridge.trigger('onpageshow',null)", lastUrl(page));

        WebView web = web(page);
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "英国留学申请时间线");
        // A title that is the page address is not shown.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "m.newsportal.example/pathfinder/ftl/page.htm");
        // The address-like title does not replace the earlier one, so the first title is still
        // shown.
        assertTrue(texts(page).contains("英国留学申请时间线"));
        // A title with 47 in it is shown; one that is an IP address is not.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "2047届留学申请");
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "47.100.1.2/page");
        // The message includes the gathered text to show which title was displayed instead.
        assertTrue(texts(page), texts(page).contains("2047届留学申请"));
        // Pausing and stopping sends onpagehide.
        screen.pause().stop();
        assertEquals("javascript:window.WinJSBridge.trigger('onpagehide',null)", lastUrl(page));

        RouterUtils.goActByParems(from, 6, "a6");
        assertTrue(openNext() instanceof AnswerDetailActs);
        // The answer detail uses its own action but still passes the id as articleId.
        assertEquals(PAGE + "fn=answerDetails&actionName=bbs.question.answer.detail&articleId=a6", loaded);
    }

    @Test
    public void organisationPage() throws Exception {
        // organType picks the page: mch gives organPageV2 and gov gives societyPage, both with
        // companyNo passed as organId.
        from.startActivity(new Intent(from, OrganPageDetailActs.class).putExtra("organType", "mch").putExtra("companyNo", "m1"));
        openNext();
        assertEquals(PAGE + "fn=organPageV2&organId=m1", loaded);
        from.startActivity(new Intent(from, OrganPageDetailActs.class).putExtra("organType", "gov").putExtra("companyNo", "m2"));
        openNext();
        assertEquals(PAGE + "fn=societyPage&organId=m2", loaded);
    }

    @Test
    public void areaProfile() throws Exception {
        Routers.open(from, "qutanlu://page/areaProfile?areaId=c2&areaType=country&title=英国");
        assertTrue(openNext() instanceof CountryDetailActs);
        // The title parameter stays out of the loaded address; only areaId and areaType go into
        // the query.
        assertEquals(PAGE + "fn=areaPage&areaId=c2&areaType=country", loaded);
    }

    @Test
    public void majorDetail() throws Exception {
        Routers.open(from, "qutanlu://page/majorDetail?majorId=mj1&pageTitle=计算机科学");
        Activity page = openNext();
        assertTrue(page instanceof MajorDetailActs);
        assertEquals(PAGE + "fn=majorDetailsPage&majorId=mj1", loaded);
        // pageTitle stays out of the address and is shown on the screen instead.
        assertTrue(texts(page).contains("计算机科学"));
    }

    @Test
    public void genericWebPageGoesBackInItsHistoryFirst() throws Exception {
        // The host of the given address is replaced by the server while path and query are kept.
        RouterUtils.goAct(from, "https://m.host.example/pathfinder/ftl/page.htm?fn=fansList&otherUserId=u2", "");
        Activity page = openNext();
        assertTrue(page instanceof UtilWebviewActs);
        assertEquals(PAGE + "fn=fansList&otherUserId=u2", loaded);

        // While the web view can go back, back press steps back once in its history and the screen
        // stays; once it cannot, back press finishes the screen.
        shadowOf(web(page)).setCanGoBack(true);
        page.onBackPressed();
        assertEquals(1, shadowOf(web(page)).getGoBackInvocations());
        assertFalse(page.isFinishing());
        shadowOf(web(page)).setCanGoBack(false);
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void serviceCentre() throws Exception {
        from.startActivity(new Intent(from, MyServiceCenterAct.class));
        openNext();
        // The service centre loads a page of its own at the server root, not the page.htm address.
        assertEquals(System.getProperty("app.server") + "/service_center.html", loaded);
    }

    @Test
    public void favouritesAndHistoryReloadOnRequest() throws Exception {
        RouterUtils.goAct(from, "qutanlu://page/myCollectList", "");
        Activity favourites = openNext();
        assertTrue(favourites instanceof MyFavoriteAct);
        assertEquals(PAGE + "fn=myFavorite", loaded);
        RouterUtils.goAct(from, "qutanlu://page/myHistoryList", "");
        Activity history = openNext();
        assertTrue(history instanceof MyHistoryAct);
        assertEquals(PAGE + "fn=browsingHistory&actionName=bbs.article.view.history", loaded);

        // Message 1011 on the bus makes both open lists reload once; runLooper delivers it before
        // the counts are read.
        RxBusUtil.getIntanceBus().post(new RxBusMessage(1011));
        runLooper();
        assertEquals(1, shadowOf(web(favourites)).getReloadInvocations());
        assertEquals(1, shadowOf(web(history)).getReloadInvocations());
    }

    @Test
    public void followFansAndCompanyFansLists() throws Exception {
        login("13800000001");
        // The logged-in user's id is passed, and the asserted u1 ties it to account 13800000001.
        from.startActivity(new Intent(from, MyFollowListAct.class).putExtra("otherUserId", TokenManager.getInstance().getUserId()));
        openNext();
        assertEquals(PAGE + "fn=followList&otherUserId=u1", loaded);
        Routers.open(from, "qutanlu://page/myFansList?otherUserId=u2");
        assertTrue(openNext() instanceof MyFansListAct);
        assertEquals(PAGE + "fn=fansList&otherUserId=u2", loaded);
        Routers.open(from, "qutanlu://page/storeFansList?companyNo=m1");
        assertTrue(openNext() instanceof MyCompanyFansAct);
        // The company list adds the company.favorite.user action and keeps companyNo under its own
        // name.
        assertEquals(PAGE + "fn=companyFans&actionName=company.favorite.user&companyNo=m1", loaded);
    }

    @Test
    public void goodsDetail() throws Exception {
        RouterUtils.goActByParems(from, 30, "g1");
        assertTrue(openNext() instanceof GoodsDetailActs);
        assertEquals(PAGE + "fn=goodsDetails&skuId=g1", loaded);
    }

    @Test
    public void questionDetail() throws Exception {
        RouterUtils.goActByParems(from, 7, "a5");
        assertTrue(openNext() instanceof QuestionDetailActs);
        assertEquals(PAGE + "fn=questionDetails&questionId=a5", loaded);
    }
}
