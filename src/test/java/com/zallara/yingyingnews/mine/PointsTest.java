/*
 * Checks the points screen against the backend. The daily sign-in task raises the score from 10 to
 * 15, and a later tap on the completed task changes nothing. The points log lists the gain, and
 * the mall button opens a page on the test server that carries a token.
 */
package com.zallara.yingyingnews.mine;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zallara.yingyingnews.AppTestBase;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.Screens;
import com.zallara.yingyingnews.ui.mine.act.MyScoresAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.zallara.yingyingnews.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Points, the daily task done through its request, the log and the points mall. */
public class PointsTest extends AppTestBase {

    @Test
    public void signingInAddsPointsOnce() throws Exception {
        login("13800000002");
        MyScoresAct act = launch(MyScoresAct.class, new Intent());
        TextView score = act.findViewById(R.id.tv_score);
        // The tap needs the task's button on screen, so the wait covers the button as well as the
        // loaded score.
        waitFor(() -> "10".equals(score.getText().toString()) && Screens.find(act.getWindow().getDecorView(), "签到") != null);
        tap(act.getWindow().getDecorView(), "签到");
        waitFor(() -> "15".equals(score.getText().toString()));
        assertEquals("每日签到成功，积分+5", ShadowToast.getTextOfLatestToast());

        MyScoresAct again = launch(MyScoresAct.class, new Intent());
        TextView total = again.findViewById(R.id.tv_score);
        // Reopened, the task shows as completed and the score stays at 15, the seeded 10 plus 5.
        waitFor(() -> "15".equals(total.getText().toString()) && Screens.find(again.getWindow().getDecorView(), "已完成") != null);
        tap(again.getWindow().getDecorView(), "已完成");
        settle();
        assertEquals("15", total.getText().toString());
        // One toast in all, the sign-in one, means tapping the completed task showed none.
        assertEquals(1, ShadowToast.shownToastCount());

        ((ViewPager) act.findViewById(R.id.viewPager)).setCurrentItem(1);
        waitFor(() -> texts(act).contains("每日签到\n+5\n"));

        act.findViewById(R.id.ll_cz).performClick();
        // The mall page may be started later than the click, so the test waits for the intent
        // before taking it.
        waitFor(() -> shadowOf(act).peekNextStartedActivity() != null);
        String mall = shadowOf(act).getNextStartedActivity().getStringExtra("url");
        assertTrue(mall, mall.startsWith(System.getProperty("app.server") + "/duiba?token="));
    }
}
