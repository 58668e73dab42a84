/*
 * Exercises the school library and the organisation library, both opened by route. The school
 * library holds two AllSchoolFmt pages and the organisation library two AllMechanismFmt pages;
 * each is found through Screens.fragments and read through its root view. Filters are set in the
 * pop-up that Screens.popup returns and are judged by which seeded names appear or vanish in each
 * page. Two tests probe ordering: place taps made while the area list is still failing, and a
 * filter change posted on the RxBus before the foreign tab has been shown. Rows are also checked
 * for opening OrganPageDetailActs with the right extras or URL.
 */
package com.zallara.yingyingnews.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.zalbemex.base.utils.RxBusMessage;
import com.zalbemex.base.utils.RxBusUtil;
import com.zallara.yingyingnews.AppTestBase;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.home.activity.h5.OrganPageDetailActs;
import com.zallara.yingyingnews.ui.home.fmt.AllMechanismFmt;
import com.zallara.yingyingnews.ui.home.fmt.AllSchoolFmt;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.net.URI;
import java.util.List;

import backend.GatewayServer;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static com.zallara.yingyingnews.Screens.fragments;
import static com.zallara.yingyingnews.Screens.open;
import static com.zallara.yingyingnews.Screens.pause;
import static com.zallara.yingyingnews.Screens.popup;
import static com.zallara.yingyingnews.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The school library and the organisation library, with their filter pop-ups. */
@Config(qualifiers = "h1600dp")
public class SchoolAndOrganLibraryTest extends AppTestBase {

    @Test
    public void schoolLibraryFiltersByCountryTypeAndFee() {
        Activity library = open("qutanlu://openPage/allSchool");
        // Waiting for exactly two fragments before indexing keeps get(0) and get(1) from failing
        // while the pager is still filling.
        waitFor(() -> fragments(library, AllSchoolFmt.class).size() == 2);
        View colleges = fragments(library, AllSchoolFmt.class).get(0).getView();
        View middle = fragments(library, AllSchoolFmt.class).get(1).getView();
        waitFor(() -> texts(colleges).contains("纽约大学"));
        assertTrue(texts(colleges).contains("伦敦大学学院\nUniversity College London\n英国 伦敦\n"));
        // The middle-school rows are awaited only after their tab has been selected.
        tap(library, "中学");
        waitFor(() -> texts(middle).contains("威斯敏斯特公学"));
        assertTrue(texts(middle).contains("深圳国际交流学院"));

        // ll_addr opens the place pop-up. One country choice narrows both pages, which the
        // combined condition checks in a single wait.
        library.findViewById(R.id.ll_addr).performClick();
        tap(popup(), "英国");
        waitFor(() -> !texts(colleges).contains("纽约大学") && texts(colleges).contains("曼彻斯特大学")
                && !texts(middle).contains("深圳国际交流学院") && texts(middle).contains("威斯敏斯特公学"));

        library.findViewById(R.id.ll_screen).performClick();
        // The type and fee choices are made in one pop-up, kept in filters, and take effect
        // through its search button.
        View filters = popup();
        tap(filters, "公立");
        tap(filters, "20万以上");
        tap(filters, "搜索");
        // After this filter the middle-school page shows its empty text while the college page
        // still lists both seeded colleges, so the same filter narrows the two pages differently.
        waitFor(() -> texts(middle).contains("很抱歉未找到相关内容")
                && texts(colleges).contains("伦敦大学学院") && texts(colleges).contains("曼彻斯特大学"));
    }

    @Test
    public void placeTappedTwiceBeforeTheAreasArriveKeepsTwoPages() throws Exception {
        // With the server down the first request for the areas fails. The server is back before
        // any tap, so the later requests can be answered.
        server.stop();
        Activity library = open("qutanlu://openPage/allSchool");
        server = GatewayServer.start(URI.create(System.getProperty("app.server")).getPort());
        // the first request for the areas failed and the next answers are not in yet, so each
        // tap on the place asks for them again
        library.findViewById(R.id.ll_addr).performClick();
        pause();
        library.findViewById(R.id.ll_addr).performClick();
        pause();
        waitFor(() -> fragments(library, AllSchoolFmt.class).size() >= 2
                && texts(fragments(library, AllSchoolFmt.class).get(0).getView()).contains("纽约大学"));
        // settle lets any late answer land. The adapter and fragment counts both staying at 2 show
        // that the second answer added no further set of pages.
        settle();
        assertEquals(2, ((ViewPager) library.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals(2, fragments(library, AllSchoolFmt.class).size());
        // The tab strip lists each title once and in order.
        assertTrue(texts(library).contains("大学\n中学\n"));
    }

    @Test
    public void organisationLibraryFiltersByPlaceAndScoreAndOpensTheOrganisation() {
        Activity library = open("qutanlu://openPage/allOrgan");
        // The tab list is taken once; the foreign page's view is read from it later, after that
        // tab has been shown.
        List<AllMechanismFmt> tabs = fragments(library, AllMechanismFmt.class);
        View domestic = tabs.get(0).getView();
        waitFor(() -> texts(domestic).contains("环球雅思教育"));
        assertTrue(texts(domestic).contains("启航留学"));

        domestic.findViewById(R.id.ll_addr).performClick();
        // The place pop-up has two levels: picking a province replaces the list with its cities,
        // which are awaited before a city is tapped.
        tap(popup(), "广东省");
        waitFor(() -> texts(popup()).contains("广州市"));
        tap(popup(), "广州市");
        waitFor(() -> !texts(domestic).contains("环球雅思教育") && texts(domestic).contains("启航留学"));
        // The chosen city is written back into the page's tv_addr label.
        assertEquals("广州市", ((android.widget.TextView) domestic.findViewById(R.id.tv_addr)).getText().toString());

        tap(domestic, "启航留学");
        // Tapping the row starts OrganPageDetailActs and hands on the organisation's number in the
        // companyNo extra.
        Intent organ = shadowOf(library).getNextStartedActivity();
        assertEquals(OrganPageDetailActs.class.getName(), organ.getComponent().getClassName());
        assertEquals("m1", organ.getStringExtra("companyNo"));

        tap(library, "国外");
        View foreign = tabs.get(1).getView();
        waitFor(() -> texts(foreign).contains("伦敦学业中心") && texts(foreign).contains("悉尼留学生服务社"));
        foreign.findViewById(R.id.ll_screen).performClick();
        // Choosing the score filter and searching removes one of the two seeded foreign
        // organisations and keeps the other.
        tap(popup(), "4分以上");
        tap(popup(), "搜索");
        waitFor(() -> !texts(foreign).contains("悉尼留学生服务社") && texts(foreign).contains("伦敦学业中心"));
    }

    @Test
    public void libraryFilterChangeBeforeTheForeignTabWasOpenedLoadsThatTab() {
        Activity library = open("qutanlu://openPage/allOrgan");
        List<AllMechanismFmt> tabs = fragments(library, AllMechanismFmt.class);
        waitFor(() -> texts(tabs.get(0).getView()).contains("环球雅思教育"));
        // what the school library's filters announce when they change
        RxBusUtil.getIntanceBus().post(new RxBusMessage(1023));
        // The foreign tab has never been selected, yet its list fills after the message alone. The
        // tap afterwards finds the second organisation already there without another wait.
        View foreign = tabs.get(1).getView();
        waitFor(() -> texts(foreign).contains("伦敦学业中心"));
        tap(library, "国外");
        assertTrue(texts(foreign).contains("悉尼留学生服务社"));
    }

    @Test
    public void organisationFilterWithNoMatchShowsTheEmptyState() {
        Activity library = open("qutanlu://openPage/allOrgan");
        View domestic = fragments(library, AllMechanismFmt.class).get(0).getView();
        waitFor(() -> texts(domestic).contains("环球雅思教育"));
        domestic.findViewById(R.id.ll_screen).performClick();
        // No seeded organisation qualifies for the top score, so the list switches to its empty
        // text.
        tap(popup(), "5分");
        tap(popup(), "搜索");
        waitFor(() -> texts(domestic).contains("很抱歉未找到相关内容"));
        assertFalse(texts(domestic).contains("启航留学"));
    }

    @Test
    public void schoolRowOpensTheSchool() throws Exception {
        Activity library = open("qutanlu://openPage/allSchool");
        waitFor(() -> fragments(library, AllSchoolFmt.class).size() == 2);
        View colleges = fragments(library, AllSchoolFmt.class).get(0).getView();
        waitFor(() -> texts(colleges).contains("伦敦大学学院"));
        tap(colleges, "伦敦大学学院");
        Intent school = shadowOf(library).getNextStartedActivity();
        // The started intent is fed to a fresh OrganPageDetailActs, so the URL its WebView loads
        // can be read back.
        WebView web = Robolectric.buildActivity(OrganPageDetailActs.class, school).create().get().getWebView();
        // The school's id s1 is passed as organId to the server's page template.
        assertEquals(System.getProperty("app.server") + "/pathfinder/ftl/page.htm?fn=organPageV2&organId=s1", shadowOf(web).getLastLoadedUrl());
        // Fetching the same URL directly with OkHttp must return a page titled with the school's
        // name, so the server resolves that id.
        try (Response page = new OkHttpClient().newCall(new Request.Builder().url(shadowOf(web).getLastLoadedUrl()).build()).execute()) {
            assertTrue(page.body().string().contains("<title>伦敦大学学院</title>"));
        }
    }
}
