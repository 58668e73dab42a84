/*
 * Drives the follow button on three screens reached by route: the user search results, a column's
 * expert tab and the module page. It checks the toasts and the button labels that come back after
 * each tap. Follows are stored on the test server, so a test reopens a page to see what the
 * backend kept. A guest's tap ends at the phone login screen, and an account tapping its own card
 * is refused.
 */
package com.zallara.yingyingnews.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.github.mzule.activityrouter.router.Routers;
import com.zallara.yingyingnews.AppTestBase;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.login.PhoneLoginAct;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.zallara.yingyingnews.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Follow and unfollow a user from search results and from the expert list template. */
@Config(qualifiers = "w360dp-h3000dp")
public class FollowTest extends AppTestBase {

    /**
     * Routers.open needs a live activity to start from, so a plain Activity is launched only to be
     * that context, and next(host) hands back the page the router started.
     */
    private Activity open(String url) {
        Activity host = launch(Activity.class, new Intent());
        Routers.open(host, url);
        return next(host);
    }

    @Test
    public void followFromUserResultsThenUnfollow() throws Exception {
        login("13800000002");
        // The same route is opened again below, so the reopened page lists the same users.
        Activity users = open("qutanlu://page/searchResult/王/21");
        waitFor(() -> texts(users).contains("王老师"));
        View root = users.getWindow().getDecorView();
        tap(root, "关注");
        waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // The button is relabelled with the unfollow text once the follow has been applied.
        waitFor(() -> texts(users).contains("取消关注"));

        // the follow is kept by the backend: a fresh search shows it
        Activity again = open("qutanlu://page/searchResult/王/21");
        // A freshly built page already shows the unfollow label, so the follow was stored rather
        // than only drawn.
        waitFor(() -> texts(again).contains("取消关注"));
        tap(again.getWindow().getDecorView(), "取消关注");
        waitFor(() -> "取消关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // The name is matched together with the plain follow label on the next line, because a
        // bare check for the follow label would also match the unfollow label, which contains it.
        waitFor(() -> texts(again).contains("王老师\n关注"));
    }

    @Test
    public void followFromAColumnsExpertList() throws Exception {
        login("13800000002");
        Activity column = open("qutanlu://page/yelp?columnPlace=yelp");
        // The expert tab label has to be on screen before it can be tapped.
        waitFor(() -> texts(column).contains("达人"));
        tap(column.getWindow().getDecorView(), "达人");
        waitFor(() -> texts(column).contains("王老师"));
        tap(column.getWindow().getDecorView(), "关注");
        waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // The whole card is matched (name, title, counts and the followed label), so the followed
        // label is tied to this adviser's card. The fan count still reads 0 because only a rebuilt
        // page recounts it.
        waitFor(() -> texts(column).contains("王老师\n启航留学英国方向顾问\n0 粉丝  9  获赞和收藏\n已关注"));
    }

    @Test
    public void followWithoutLoginOpensLogin() {
        Activity users = open("qutanlu://page/searchResult/王/21");
        waitFor(() -> texts(users).contains("王老师"));
        tap(users.getWindow().getDecorView(), "关注");
        // A guest's follow gets the expired-login toast, and the login screen is then read from
        // the shadow's queue of started intents.
        waitFor(() -> "登录失效!".equals(ShadowToast.getTextOfLatestToast()));
        Intent login = shadowOf(users).getNextStartedActivity();
        assertEquals(PhoneLoginAct.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void expertListFollowsThroughTheGatewayUrl() throws Exception {
        login("13800000002");
        Activity page = open("qutanlu://page/module?id=202");
        waitFor(() -> texts(page).contains("王老师"));
        // ll_all holds the page's modules, so texts are read from it alone and lines elsewhere on
        // the screen cannot satisfy the matches.
        View modules = page.findViewById(R.id.ll_all);
        // 小李同学 already follows 英伦学姐 in the seed
        assertTrue(texts(modules), texts(modules).contains("英伦学姐\nUCL在读，分享英国留学\n2 粉丝  160  获赞和收藏\n已关注"));
        tap(modules, "关注");
        waitFor(() -> texts(modules).contains("王老师\n启航留学英国方向顾问\n0 粉丝  9  获赞和收藏\n已关注"));

        // the page built again from the backend counts the new fan
        Activity again = open("qutanlu://page/module?id=202");
        // The count goes from 0 to 1 here: the tap left the number alone, and only the page built
        // again shows it.
        waitFor(() -> texts(again).contains("王老师\n启航留学英国方向顾问\n1 粉丝  9  获赞和收藏\n已关注"));
    }

    @Test
    public void expertListRefusesFollowingYourself() throws Exception {
        // A different seeded account, which the expert list treats as the adviser on the card, so
        // the follow is refused.
        login("13800000004");
        Activity page = open("qutanlu://page/module?id=202");
        waitFor(() -> texts(page).contains("王老师"));
        tap(page.findViewById(R.id.ll_all), "关注");
        waitFor(() -> "不能关注自己".equals(ShadowToast.getTextOfLatestToast()));
        // The card still shows 0 fans and the plain follow label, so a refused follow changes
        // nothing on screen.
        assertTrue(texts(page), texts(page).contains("王老师\n启航留学英国方向顾问\n0 粉丝  9  获赞和收藏\n关注"));
    }
}
