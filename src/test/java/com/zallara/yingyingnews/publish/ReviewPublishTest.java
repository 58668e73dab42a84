/*
 * Publishes through the assess screen twice, once as a rated review and once as an unrated
 * exposure. Each time it picks an organisation through the search screen, then opens that
 * organisation's list to find the new entry. The articleType query parameter of the route chooses
 * which form the screen shows.
 */
package com.zallara.yingyingnews.publish;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zallara.yingyingnews.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A review (type 9) of a picked organisation with star ratings and a photo, and an exposure
 * (type 5) without ratings; both then show in the organisation's review and exposure lists.
 */
public class ReviewPublishTest extends PublishTestBase {

    /**
     * Opens the organisation search from the publish screen, runs the keyword through the
     * keyboard's search action and taps the first result, which hands the pick back to the publish
     * screen.
     */
    private static void pickCompany(Activity review, String keyword) {
        tap(review, R.id.tv_add_qy);
        Activity search = next(review);
        quiet();
        EditText box = search.findViewById(R.id.et_search_title);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        quiet();
        tapRow(search, R.id.rv_content, 0);
    }

    /** A tap on the given star. */
    private static void rate(Activity review, int id, int stars) {
        View bar = review.findViewById(id);
        // Lays the window out first so the bar has a real width; before layout the width is 0 and
        // every tap would land at x 0.
        layout(review.getWindow().getDecorView());
        // Aims at the middle of the chosen star: 4 stars on a 250 px bar gives 250 × 3.5 / 5 =
        // 175, inside the fourth fifth.
        float x = bar.getWidth() * (stars - 0.5f) / 5f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at one point and one time make a tap, 5 px below the bar's top edge.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
    }

    @Test
    public void reviewWithRatingsAndAPhoto() throws Exception {
        login("13800000002");
        Activity review = route("qutanlu://openPage/assessPublish?articleType=9");
        quiet();
        assertTrue(shown(review).startsWith("写点评\n发布\n"));
        tap(review, R.id.toolbar_tv_right);
        assertEquals("请先选择企业", toast());
        pickCompany(review, "伦敦");
        // The picked organisation's name and score now show on the form.
        assertTrue(shown(review).contains("伦敦学业中心\n4.80分\n"));
        ((EditText) review.findViewById(R.id.et_title)).setText("学业中心体验");
        ((EditText) review.findViewById(R.id.et_comment)).setText("服务细致，回复很快");
        tap(review, R.id.toolbar_tv_right);
        // Organisation, title and text are set, so the missing service rating is the first check
        // to stop the post.
        assertEquals("请选择服务评分", toast());
        rate(review, R.id.ratingbar_service, 5);
        rate(review, R.id.ratingbar_price, 4);
        rate(review, R.id.ratingbar_xy, 5);
        RecyclerView media = review.findViewById(R.id.rv_bottom);
        // Lays the media grid out so that its first cell exists as a child view.
        layout(media);
        tap(media.getChildAt(0).findViewById(R.id.iv_photo));
        pick(review, picture("visit.jpg", 300, 400));
        tap(review, R.id.toolbar_tv_right);
        waitFor(review::isFinishing);
        assertEquals("发布成功", toast());

        Activity list = route("qutanlu://page/assessList?companyNo=m3");
        quiet();
        // The page's text is the failure message, so a miss shows what the list held.
        assertTrue(shown(list), shown(list).contains("学业中心体验"));
    }

    @Test
    public void exposureNeedsNoRatings() throws Exception {
        login("13800000002");
        Activity exposure = route("qutanlu://openPage/assessPublish?articleType=5");
        quiet();
        assertTrue(shown(exposure).startsWith("写曝光\n发布\n"));
        // The score panel is hidden for an exposure, and no rating check stops the post below.
        assertEquals(View.GONE, exposure.findViewById(R.id.ll_score).getVisibility());
        pickCompany(exposure, "雅思");
        tap(exposure, R.id.toolbar_tv_right);
        assertEquals("请输入点评内容", toast());
        ((EditText) exposure.findViewById(R.id.et_comment)).setText("退费一个月未到账");
        tap(exposure, R.id.toolbar_tv_right);
        waitFor(exposure::isFinishing);
        assertEquals("发布成功", toast());

        Activity list = route("qutanlu://page/exposureList?companyNo=m2");
        quiet();
        assertTrue(shown(list), shown(list).contains("退费一个月未到账"));
    }
}
