/*
 * Covers the school detail pages and the album of a school or a place, all opened by route and
 * filled from the server. The introduction and reason pages load each section's HTML into one
 * WebView, read back through its shadow's last loadData call, and switch section on a tab tap. The
 * album has an official page and a user page, both AlbumVideoFmt. The ll_more pop-up switches each
 * page between pictures, videos and documents, and Screens.rows counts the rows. The private item
 * helper returns the item view at an adapter position so that a single row can be clicked.
 */
package com.zallara.yingyingnews.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.kennyc.view.MultiStateView;
import com.zallara.yingyingnews.AppTestBase;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.home.activity.VideoPlayAct;
import com.zallara.yingyingnews.ui.home.fmt.AlbumVideoFmt;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.zallara.yingyingnews.Screens.first;
import static com.zallara.yingyingnews.Screens.fragments;
import static com.zallara.yingyingnews.Screens.open;
import static com.zallara.yingyingnews.Screens.pause;
import static com.zallara.yingyingnews.Screens.popup;
import static com.zallara.yingyingnews.Screens.rows;
import static com.zallara.yingyingnews.Screens.start;
import static com.zallara.yingyingnews.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** School introduction and reasons, school data, school and place albums. */
public class SchoolPagesTest extends AppTestBase {

    @Test
    public void introductionShowsTheFirstSectionAndSwitchesOnTap() {
        Activity intro = open("qutanlu://page/schoolIntroduct?schoolId=s1");
        WebView web = intro.findViewById(R.id.webView);
        // The section text arrives from the server, so the WebView is awaited until something has
        // been loaded into it.
        waitFor(() -> shadowOf(web).getLastLoadData() != null);
        assertTrue(texts(intro), texts(intro).contains("学校介绍\n学校简介\n院系设置\n"));
        assertTrue(shadowOf(web).getLastLoadData().data.contains("创建于1826年"));

        // The switch is checked at once with no wait, so the other section's text must already be
        // at hand from the first answer.
        tap(intro, "院系设置");
        assertTrue(shadowOf(web).getLastLoadData().data.contains("设有11个学院"));

        Activity reason = open("qutanlu://page/schoolReason?schoolId=s2");
        WebView reasonWeb = reason.findViewById(R.id.webView);
        waitFor(() -> shadowOf(reasonWeb).getLastLoadData() != null);
        assertTrue(texts(reason).contains("择校理由\n选择理由\n"));
        assertTrue(shadowOf(reasonWeb).getLastLoadData().data.contains("生活成本低于伦敦"));
    }

    @Test
    public void dataPageListsTheSchoolsFigures() {
        Activity data = open("qutanlu://page/schoolData?schoolId=s1");
        waitFor(() -> texts(data).contains("伦敦大学学院"));
        assertTrue(texts(data).contains("University College London\n"));
        assertTrue(texts(data).contains("建校时间\n1826年\n学生人数\n约4万\n国际学生比例\n约50%\n"));
    }

    @Test
    public void unknownSchoolLeavesThePagesEmpty() {
        // s9 is an id the server has no school for.
        Activity intro = open("qutanlu://page/schoolIntroduct?schoolId=s9");
        Activity data = open("qutanlu://page/schoolData?schoolId=s9");
        // settle lets the answers arrive, so the null last load and the zero rows mean the pages
        // stayed empty, not that they were still waiting.
        settle();
        assertEquals(null, shadowOf((WebView) intro.findViewById(R.id.webView)).getLastLoadData());
        assertEquals(0, rows(intro.getWindow().getDecorView(), R.id.rv_hor));
        assertFalse(texts(data).contains("建校时间"));
    }

    @Test
    public void schoolAlbumShowsPicturesVideosAndBrochuresOfficialAndFromUsers() {
        Activity album = open("qutanlu://openPage/album?type=school&id=s1");
        List<AlbumVideoFmt> tabs = fragments(album, AlbumVideoFmt.class);
        View official = tabs.get(0).getView();
        // There are two official pictures; the second one is clicked so the preview can be checked
        // to open at that position.
        waitFor(() -> rows(official, R.id.rv_content) == 2);
        item(official, R.id.rv_content, 1).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        // The preview dialog holds a ViewPager over every picture and starts on the clicked one,
        // index 1.
        ViewPager pager = first(preview.getWindow().getDecorView(), ViewPager.class);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        preview.dismiss();

        album.findViewById(R.id.ll_more).performClick();
        tap(popup(), "视频");
        // Videos use their own RecyclerView, rv_video, shown in place of rv_content, so both its
        // visibility and its row count are awaited.
        waitFor(() -> official.findViewById(R.id.rv_video).isShown() && rows(official, R.id.rv_video) == 2);
        item(official, R.id.rv_video, 0).performClick();
        Intent player = shadowOf(album).getNextStartedActivity();
        assertEquals(VideoPlayAct.class.getName(), player.getComponent().getClassName());
        // Only the tail of the URL is compared.
        assertTrue(player.getStringExtra("videoUrl").endsWith("/static/ucl-1.mp4"));
        start(player);

        pause();
        album.findViewById(R.id.ll_more).performClick();
        tap(popup(), "资料");
        waitFor(() -> official.findViewById(R.id.rv_content).isShown() && rows(official, R.id.rv_content) == 1);

        tap(album, "网友");
        View users = tabs.get(1).getView();
        // The wait ends on either entries or the empty state, so the seed's user page may hold
        // either. The picture filter below then shows two rows.
        waitFor(() -> rows(users, R.id.rv_content) + rows(users, R.id.rv_video) > 0
                || ((MultiStateView) users.findViewById(R.id.multiStateView)).getViewState() == MultiStateView.VIEW_STATE_EMPTY);
        pause();
        album.findViewById(R.id.ll_more).performClick();
        tap(popup(), "图片");
        waitFor(() -> rows(users, R.id.rv_content) == 2);
    }

    @Test
    public void albumOfAPlaceWithoutFilesShowsTheEmptyState() {
        Activity album = open("qutanlu://openPage/album?type=city&id=t7");
        View official = fragments(album, AlbumVideoFmt.class).get(0).getView();
        MultiStateView state = official.findViewById(R.id.multiStateView);
        waitFor(() -> state.getViewState() == MultiStateView.VIEW_STATE_EMPTY);
        album.findViewById(R.id.ll_more).performClick();
        // The pop-up of an album with nothing in it has no ll_zl view, while the school album
        // above offered the 资料 choice.
        assertEquals(null, popup().findViewById(R.id.ll_zl));
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, so
     * callers wait for the row count before using this.
     */
    private static View item(View root, int list, int position) {
        RecyclerView rv = root.findViewById(list);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
