/*
 * Each test opens an organisation list through Screens.open, waits for the server's rows, and
 * checks the texts or the intent that the next tap starts. Intents are read with
 * getNextStartedActivity and not followed into detail screens. In the shown data, m1 has the
 * album, news, advisers, cases and services. m2 has exposures but no articles, and m9 is unknown.
 * The h1600dp qualifier gives a tall screen so that more rows lay out at once.
 */
package com.zallara.yingyingnews.company;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.kennyc.view.MultiStateView;
import com.zallara.yingyingnews.AppTestBase;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.home.activity.h5.ExposureDetailActs;
import com.zallara.yingyingnews.ui.home.activity.h5.InformationDetailActs;
import com.zallara.yingyingnews.ui.mimc.act.ChatActivity;
import com.zallara.yingyingnews.ui.mine.act.DarenUserAct;
import com.zallara.yingyingnews.ui.product.GoodsDetailActs;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.zallara.yingyingnews.Screens.first;
import static com.zallara.yingyingnews.Screens.open;
import static com.zallara.yingyingnews.Screens.rows;
import static com.zallara.yingyingnews.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An organisation's album, exposures, articles, advisers, cases and services. */
@Config(qualifiers = "h1600dp")
public class OrganisationListsTest extends AppTestBase {

    @Test
    public void albumPreviewsTheTappedPicture() {
        Activity album = open("qutanlu://subAlbum?companyNo=m1");
        View root = album.getWindow().getDecorView();
        // The album for m1 has three pictures; the third, at adapter position 2, is tapped.
        waitFor(() -> rows(root, R.id.rv_content) == 3);
        ((RecyclerView) album.findViewById(R.id.rv_content)).findViewHolderForAdapterPosition(2).itemView.performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        ViewPager pager = first(preview.getWindow().getDecorView(), ViewPager.class);
        // The preview opens on the tapped picture (index 2) and pages through all 3 pictures.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(3, pager.getAdapter().getCount());
    }

    @Test
    public void exposureBoardListsEveryCompanyOrOneAndOpensTheExposure() {
        Activity board = open("qutanlu://page/exposureList");
        waitFor(() -> texts(board).contains("课程退费拖延"));
        String shown = texts(board);
        // Without companyNo the board lists exposures from more than one company, each under a
        // "曝光企业：" line.
        assertTrue(shown, shown.contains("签约后更换顾问\n英伦学姐\n签约时承诺的顾问中途离职，未提前告知。\n"));
        assertTrue(shown, shown.contains("曝光企业：启航留学\n"));
        assertTrue(shown, shown.contains("曝光企业：环球雅思教育\n"));

        // With companyNo=m2 the board shows only that company's exposures, so the m1 exposure
        // "签约后更换顾问" is absent.
        Activity one = open("qutanlu://page/exposureList?companyNo=m2");
        waitFor(() -> texts(one).contains("课程退费拖延"));
        assertFalse(texts(one).contains("签约后更换顾问"));
        tap(one, "课程退费拖延");
        Intent detail = shadowOf(one).getNextStartedActivity();
        assertEquals(ExposureDetailActs.class.getName(), detail.getComponent().getClassName());
        // The tapped exposure's article id, a8, is passed as the articleId extra.
        assertEquals("a8", detail.getStringExtra("articleId"));
    }

    @Test
    public void newsOfAnOrganisationOpenTheArticle() {
        Activity news = open("qutanlu://page/companyInformation?type=info&companyNo=m1");
        waitFor(() -> texts(news).contains("录取案例：跨专业申请悉尼大学"));
        assertTrue(texts(news).startsWith("资讯\n"));
        assertTrue(texts(news).contains("录取案例：双非背景获UCL录取\n启航留学\n15 赞\n"));
        tap(news, "录取案例：跨专业申请悉尼大学");
        Intent detail = shadowOf(news).getNextStartedActivity();
        assertEquals(InformationDetailActs.class.getName(), detail.getComponent().getClassName());
        assertEquals("a10", detail.getStringExtra("articleId"));
    }

    @Test
    public void organisationWithoutArticlesShowsTheEmptyState() {
        Activity news = open("qutanlu://page/companyInformation?type=info&companyNo=m2");
        MultiStateView state = news.findViewById(R.id.multiStateView);
        waitFor(() -> state.getViewState() == MultiStateView.VIEW_STATE_EMPTY);
    }

    @Test
    public void advisersOpenTheirProfileAndChat() {
        Activity advisers = open("qutanlu://page/adviserList?companyNo=m1");
        waitFor(() -> texts(advisers).contains("陈顾问"));
        assertTrue(texts(advisers).contains("王老师\n启航留学英国方向顾问\n"));
        // The organisation's official account is not listed among its advisers.
        assertFalse(texts(advisers).contains("启航留学官方账号"));

        tap(advisers, "陈顾问");
        Intent profile = shadowOf(advisers).getNextStartedActivity();
        assertEquals(DarenUserAct.class.getName(), profile.getComponent().getClassName());
        assertEquals("u5", profile.getStringExtra("userId"));

        RecyclerView list = advisers.findViewById(R.id.rv_content);
        // The chat button on row 0 opens a chat with u4, given as both mTargetId and chatId.
        // Tapping the name "陈顾问" opened u5's profile instead.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_chat).performClick();
        Intent chat = shadowOf(advisers).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("u4", chat.getStringExtra("mTargetId"));
        assertEquals("u4", chat.getStringExtra("chatId"));
    }

    @Test
    public void failedRefreshOfTheAdvisersStopsTheSpinner() {
        Activity advisers = open("qutanlu://page/adviserList?companyNo=m1");
        waitFor(() -> texts(advisers).contains("陈顾问"));
        // The server is stopped after the first load, so the refresh that follows has to fail.
        server.stop();
        // a finger pulls the list down past the header
        View refresh = advisers.findViewById(R.id.smartRefresh);
        long now = SystemClock.uptimeMillis();
        // Each pair is an action and a y coordinate at x 100. The finger goes down at y 100, moves
        // to 200 and then 900, and lifts at 900: an 800-pixel drag downward.
        for (int[] move : new int[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_MOVE, 900}, {MotionEvent.ACTION_UP, 900}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, move[0], 100, move[1], 0));
        }
        // Right after release, the header shows its refreshing text.
        assertTrue(texts(advisers).contains("正在刷新..."));
        waitFor(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // the header slides back and reads as before the pull
        waitFor(() -> texts(advisers).contains("陈顾问\n启航留学澳洲方向顾问\n下拉可以刷新\n"));
    }

    @Test
    public void casesAndServicesOpenTheirDetail() {
        Activity cases = open("qutanlu://page/articleCaseList?companyNo=m1");
        waitFor(() -> texts(cases).contains("录取案例：跨专业申请悉尼大学"));
        assertTrue(texts(cases).contains("录取案例：双非背景获UCL录取\n"));
        tap(cases, "录取案例：双非背景获UCL录取");
        // The case list passes its article id, a9, to the detail screen it starts.
        assertEquals("a9", shadowOf(cases).getNextStartedActivity().getStringExtra("articleId"));

        Activity services = open("qutanlu://page/serviceList?companyNo=m1");
        waitFor(() -> texts(services).contains("留学文书指导"));
        assertTrue(texts(services).contains("英国硕士申请全程服务\n"));
        // "雅思备考资料包" must not appear in m1's service list.
        assertFalse(texts(services).contains("雅思备考资料包"));
        tap(services, "留学文书指导");
        Intent goods = shadowOf(services).getNextStartedActivity();
        assertEquals(GoodsDetailActs.class.getName(), goods.getComponent().getClassName());
        // The tapped service opens the goods detail screen with its sku id, g2.
        assertEquals("g2", goods.getStringExtra("skuId"));
    }

    @Test
    public void unknownOrganisationLeavesTheListsEmpty() {
        Activity advisers = open("qutanlu://page/adviserList?companyNo=m9");
        Activity services = open("qutanlu://page/serviceList?companyNo=m9");
        // Both m9 screens are opened before settling, so the latest toast may come from either
        // one; both lists must stay at zero rows.
        settle();
        assertEquals("机构不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(advisers.getWindow().getDecorView(), R.id.rv_content));
        assertEquals(0, rows(services.getWindow().getDecorView(), R.id.rv_content));
    }
}
