/*
 * Robolectric tests of the company review screens: the review list opened by a qutanlu route, the
 * company home and the reviewer list started with a companyNo extra. Each test waits with waitFor
 * until the data has loaded and then checks what is shown, which screen a tap starts and what
 * extras it carries. The tests that call login first expect favourites and follows to succeed, and
 * the gateway is queried afterwards to see that they were kept. The guest tests skip login and
 * expect the login screen instead.
 */
package com.zallara.yingyingnews.publish;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.kennyc.view.MultiStateView;
import com.zallara.yingyingnews.AppTestBase;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.home.activity.h5.CommentDetailActs;
import com.zallara.yingyingnews.ui.login.PhoneLoginAct;
import com.zallara.yingyingnews.ui.mine.act.DarenUserAct;
import com.zallara.yingyingnews.ui.publish.CompanyAct;
import com.zallara.yingyingnews.ui.publish.ParticipateDpAct;
import com.zallara.yingyingnews.ui.publish.PusblichReviewAct;
import com.zallara.yingyingnews.ui.publish.ReviewDetailChildFmt;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.zallara.yingyingnews.Screens.fragments;
import static com.zallara.yingyingnews.Screens.open;
import static com.zallara.yingyingnews.Screens.start;
import static com.zallara.yingyingnews.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reviews by category, the company review home, its reviewers. */
@Config(qualifiers = "h1600dp")
public class CompanyReviewsTest extends AppTestBase {

    @Test
    public void reviewTabsFilterByRatingAndOpenTheReview() {
        Activity reviews = open("qutanlu://page/assessList?companyNo=m1");
        // Waits until all five tab fragments exist before taking the list. Later steps rely on the
        // list being in tab order: index 1 is 好评, 3 is 差评 and 4 is 有图.
        waitFor(() -> fragments(reviews, ReviewDetailChildFmt.class).size() == 5);
        List<ReviewDetailChildFmt> tabs = fragments(reviews, ReviewDetailChildFmt.class);
        // The labels come back in tab order, each followed by a newline, which is the form texts
        // returns.
        assertTrue(texts(reviews).contains("全部\n好评\n中评\n差评\n有图\n"));
        // The 全部 tab must show both fixture reviews before any filter is tried.
        waitFor(() -> texts(tabs.get(0).getView()).contains("文书服务一般"));
        assertTrue(texts(tabs.get(0).getView()).contains("启航留学服务体验"));

        // 好评 keeps 启航留学服务体验 and drops 文书服务一般, and 有图 does the reverse, so each tab shows a
        // filtered list rather than the full one.
        tap(reviews, "好评");
        waitFor(() -> texts(tabs.get(1).getView()).contains("启航留学服务体验"));
        assertFalse(texts(tabs.get(1).getView()).contains("文书服务一般"));
        tap(reviews, "有图");
        waitFor(() -> texts(tabs.get(4).getView()).contains("文书服务一般"));
        assertFalse(texts(tabs.get(4).getView()).contains("启航留学服务体验"));
        tap(reviews, "差评");
        // 差评 has no matching review, so its MultiStateView is expected to settle on the empty
        // state rather than show an empty list.
        MultiStateView none = tabs.get(3).getView().findViewById(R.id.multiStateView);
        waitFor(() -> none.getViewState() == MultiStateView.VIEW_STATE_EMPTY);

        // getNextStartedActivity removes the intent it returns, so the assertions below read the
        // intent of this tap only.
        tap(tabs.get(1).getView(), "启航留学服务体验");
        Intent detail = shadowOf(reviews).getNextStartedActivity();
        assertEquals(CommentDetailActs.class.getName(), detail.getComponent().getClassName());
        assertEquals("a7", detail.getStringExtra("articleId"));
    }

    @Test
    public void companyHomeShowsScoresReviewersAndReviewsAndKeepsTheFavourite() throws Exception {
        // Logged in, so the favourite below succeeds instead of sending the user to log in.
        login("13800000004");
        Activity company = start(new Intent(app(), CompanyAct.class).putExtra("companyNo", "m1"));
        waitFor(() -> texts(company).contains("文书服务一般"));
        String shown = texts(company);
        assertTrue(shown, shown.contains("启航留学\n"));
        // The overall 3.83 equals the mean of the three sub-scores, (3.50 + 4.00 + 4.00) / 3 ≈
        // 3.83.
        assertTrue(shown, shown.contains("3.83分\n价格3.50   服务4.00   信用4.00\n"));
        assertTrue(shown, shown.contains("启航留学服务体验"));

        company.findViewById(R.id.ll_coll).performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // Reads the company back from the gateway, so the favourite must have been stored and not
        // merely shown in the toast.
        assertEquals("yes", gateway("company.review.detail", "companyNo", "m1").getAsJsonObject("data")
                .getAsJsonObject("shopCompanyDO").get("favorited").getAsString());

        company.findViewById(R.id.ll_dp).performClick();
        Intent review = shadowOf(company).getNextStartedActivity();
        assertEquals(PusblichReviewAct.class.getName(), review.getComponent().getClassName());
        // articleType "9" is the review kind, the same value the drafts box and the publish
        // chooser use for a review.
        assertEquals("9", review.getStringExtra("articleType"));
        assertEquals("m1", review.getStringExtra("companyNo"));

        RecyclerView reviewers = company.findViewById(R.id.rv_hor);
        // Of the three items, position 0 opens one reviewer's page and position 2 opens the full
        // reviewer list for the same company.
        assertEquals(3, reviewers.getAdapter().getItemCount());
        reviewers.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent user = shadowOf(company).getNextStartedActivity();
        assertEquals(DarenUserAct.class.getName(), user.getComponent().getClassName());
        reviewers.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent all = shadowOf(company).getNextStartedActivity();
        assertEquals(ParticipateDpAct.class.getName(), all.getComponent().getClassName());
        assertEquals("m1", all.getStringExtra("companyNo"));
    }

    /**
     * No login here. Both the favourite and the ll_bg button must start PhoneLoginAct.
     */
    @Test
    public void companyHomeSendsAGuestToLogIn() {
        Activity company = start(new Intent(app(), CompanyAct.class).putExtra("companyNo", "m2"));
        // Clicks are sent only once the company name is on screen, that is, after the page has
        // loaded.
        waitFor(() -> texts(company).contains("环球雅思教育"));
        company.findViewById(R.id.ll_coll).performClick();
        assertEquals(PhoneLoginAct.class.getName(), shadowOf(company).getNextStartedActivity().getComponent().getClassName());
        company.findViewById(R.id.ll_bg).performClick();
        assertEquals(PhoneLoginAct.class.getName(), shadowOf(company).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reviewersCanBeFollowed() throws Exception {
        login("13800000004");
        Activity reviewers = start(new Intent(app(), ParticipateDpAct.class).putExtra("companyNo", "m1"));
        waitFor(() -> texts(reviewers).contains("英伦学姐"));
        String shown = texts(reviewers);
        assertTrue(shown, shown.contains("小李同学\n关注\n"));
        assertTrue(shown, shown.contains("英伦学姐\n已关注\n"));

        // After a successful follow the row changes to 已关注.
        tap(reviewers, "关注");
        waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(texts(reviewers).contains("小李同学\n已关注\n"));
        // A new screen loads its list again, so the 已关注 state has to come from what the gateway
        // stored.
        Activity again = start(new Intent(app(), ParticipateDpAct.class).putExtra("companyNo", "m1"));
        waitFor(() -> texts(again).contains("小李同学\n已关注\n"));
    }

    @Test
    public void followAsAGuestAsksToLogIn() {
        Activity reviewers = start(new Intent(app(), ParticipateDpAct.class).putExtra("companyNo", "m1"));
        waitFor(() -> texts(reviewers).contains("小李同学"));
        RecyclerView list = reviewers.findViewById(R.id.rv_content);
        // Clicks the follow button inside the first row directly, since a guest has no follow
        // state to look up.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_gz).performClick();
        // The guest sees the 登录失效! toast first and is then sent to the login screen.
        waitFor(() -> "登录失效!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(PhoneLoginAct.class.getName(), shadowOf(reviewers).getNextStartedActivity().getComponent().getClassName());
    }
}
