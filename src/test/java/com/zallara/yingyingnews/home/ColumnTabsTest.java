/*
 * Opens columns by route and checks the screens they start. Each route runs from a bare Activity
 * through Routers.open, and the started activity comes from next. waitFor polls until data has
 * loaded, and the screen text, read as newline-joined texts, shows titles and tab labels in order.
 * The paging test seeds 24 questions through login and gateway, then drags the first tab's list
 * past its end. The class runs on a 360 by 3000 dp screen.
 */
package com.zallara.yingyingnews.home;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mzule.activityrouter.router.Routers;
import com.kennyc.view.MultiStateView;
import com.zallara.yingyingnews.AppTestBase;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.community.CommunityChildFmt;
import com.zallara.yingyingnews.ui.home.activity.DpMoreAct;
import com.zallara.yingyingnews.ui.home.activity.OverseaQuestionAct;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.zallara.yingyingnews.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A column opened by route, one tab per module item. */
@Config(qualifiers = "w360dp-h3000dp")
public class ColumnTabsTest extends AppTestBase {

    /**
     * Launches a plain Activity only to host the route, then returns the activity the route
     * started.
     */
    private Activity open(String url) {
        Activity host = launch(Activity.class, new Intent());
        Routers.open(host, url);
        return next(host);
    }

    @Test
    public void questionAndInformationRoutesOpenTheirColumns() {
        Activity question = open("qutanlu://page/question");
        assertTrue(question instanceof OverseaQuestionAct);
        waitFor(() -> texts(question).contains("英国读研一年大概花多少钱？"));
        // The column title comes first, then its tab labels in order.
        assertTrue(texts(question), texts(question).startsWith("问答\n最新问题\n留学服务\n精选回答\n"));

        Activity information = open("qutanlu://page/information");
        waitFor(() -> texts(information).contains("英国留学申请时间线"));
        assertTrue(texts(information), texts(information).startsWith("资讯\n资讯\n攻略\n"));
    }

    /** The first tab's own list (below its modules, which hold lists of their own), once it has rows. */
    private static RecyclerView firstTabList(Activity column) {
        // Searches for the first tab's fragment: a CommunityChildFmt whose type argument is 201
        // and whose view exists; it returns null until the list has rows, so waitFor can poll on
        // it.
        for (Fragment f : ((FragmentActivity) column).getSupportFragmentManager().getFragments()) {
            if (f instanceof CommunityChildFmt && "201".equals(f.getArguments().getString("type")) && f.getView() != null) {
                NestedScrollView scroll = f.getView().findViewById(R.id.scrollView);
                // Inside the scroll view's content, the second child is the tab's own list.
                RecyclerView list = (RecyclerView) ((ViewGroup) scroll.getChildAt(0)).getChildAt(1);
                return list.getAdapter() != null && list.getAdapter().getItemCount() > 0 ? list : null;
            }
        }
        return null;
    }

    @Test
    public void questionListPagesOnAfterItsFirstTen() throws Exception {
        login("13800000001");
        // Adds 24 questions for the logged-in user so that more than one page exists.
        for (int i = 1; i <= 24; i++) {
            gateway("bbs.question.add", "questionDesc", "第" + i + "个问题？");
        }
        Activity question = open("qutanlu://page/question");
        waitFor(() -> firstTabList(question) != null);
        RecyclerView list = firstTabList(question);
        // The first page holds 10 of the 24 questions.
        assertEquals(10, list.getAdapter().getItemCount());
        // a finger pulls the list up past its end
        NestedScrollView scroll = (NestedScrollView) list.getParent().getParent();
        // Scrolls the content to its bottom so that the drag begins at the list's end.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        // The scroll view's parent receives the drag.
        View refresh = (View) scroll.getParent();
        long now = SystemClock.uptimeMillis();
        // Down at y 1000, moves to 900 and then to 100, and up at 100: an upward drag of 900 px at
        // x 100, with every event given the same down and event time.
        for (int[] move : new int[][]{{MotionEvent.ACTION_DOWN, 1000}, {MotionEvent.ACTION_MOVE, 900}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, move[0], 100, move[1], 0));
        }
        waitFor(() -> list.getAdapter().getItemCount() > 10);
        // One more page of 10 arrives, making 20 of 24.
        assertEquals(20, list.getAdapter().getItemCount());
        // The list's drawn text includes the fifth question once its rows are bound.
        waitFor(() -> texts(list).contains("第5个问题？"));
    }

    @Test
    public void columnPlaceExtraPicksTheColumnAndAnUnknownOneShowsError() {
        // columnPlace=yelp opens the DpMoreAct column.
        Activity yelp = open("qutanlu://page/yelp?columnPlace=yelp");
        assertTrue(yelp instanceof DpMoreAct);
        waitFor(() -> texts(yelp).contains("顾问回复及时，文书修改了三轮，整体满意。"));
        assertTrue(texts(yelp), texts(yelp).contains("点评\n曝光\n"));
        // Tapping the second tab's label loads that tab's posts.
        tap(yelp.getWindow().getDecorView(), "曝光");
        waitFor(() -> texts(yelp).contains("申请退费后一个月仍未到账。"));

        // An unknown columnPlace ends in the error state with a toast.
        Activity unknown = open("qutanlu://page/bizModule?columnPlace=nowhere");
        MultiStateView state = unknown.findViewById(R.id.multiStateView);
        waitFor(() -> state.getViewState() == MultiStateView.VIEW_STATE_ERROR);
        assertEquals("栏目不存在", ShadowToast.getTextOfLatestToast());
    }
}
