/*
 * Tests the topic page opened by route: its guide and article lists, the favourite toggle kept by
 * the server, the guest path to login, an unknown topic, and the share and publish buttons. A
 * logged-in account favourites the topic, and reopening the page shows the stored count before the
 * favourite is removed. A guest's tap starts PhoneLoginAct instead. Publishing hands the topic's
 * id and name to EditerWebviewAct.
 */
package com.zallara.yingyingnews.home;

import android.app.Activity;
import android.content.Intent;

import com.zallara.yingyingnews.AppTestBase;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.mine.EditerWebviewAct;
import com.zallara.yingyingnews.ui.login.PhoneLoginAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.zallara.yingyingnews.Screens.open;
import static com.zallara.yingyingnews.Screens.pause;
import static com.zallara.yingyingnews.Screens.popup;
import static com.zallara.yingyingnews.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The topic page, its articles, favourite, share pop-up and publish buttons. */
public class TopicPageTest extends AppTestBase {

    @Test
    public void showsTopicWithGuideAndArticlesAndTogglesFavourite() throws Exception {
        login("13800000002");
        Activity topic = open("qutanlu://page/topic?topicId=tp1");
        waitFor(() -> texts(topic).contains("UCL申请攻略"));
        String shown = texts(topic);
        assertTrue(shown, shown.contains("英国申请、签证与生活\n"));
        // The seeded favourite count, which goes up by one after this account's favourite.
        assertTrue(shown, shown.contains("100人收藏了\n"));
        assertTrue(shown, shown.contains("英国留学申请时间线\n时间线\n"));
        assertTrue(shown, shown.contains("录取案例：双非背景获UCL录取\n"));

        tap(topic, "收藏");
        waitFor(() -> texts(topic).contains("已收藏\n"));
        // The toast is read only after the label has changed, so it is already the latest one.
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        Activity again = open("qutanlu://page/topic?topicId=tp1");
        // Reopening reads back what the server stored: 101 favourites and the favourited label.
        waitFor(() -> texts(again).contains("101人收藏了\n已收藏\n"));

        pause();
        tap(again, "已收藏");
        waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // Only the label going back to the plain favourite text is checked, not the number in
        // front of it.
        assertTrue(texts(again).contains("人收藏了\n收藏\n"));
    }

    @Test
    public void favouriteAsksAGuestToLogIn() {
        Activity topic = open("qutanlu://page/topic?topicId=tp2");
        waitFor(() -> texts(topic).contains("美国申请与生活"));
        tap(topic, "收藏");
        // A guest's favourite tap starts the login screen instead of sending a request.
        Intent next = shadowOf(topic).getNextStartedActivity();
        assertEquals(PhoneLoginAct.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void unknownTopicShowsNoPage() {
        Activity topic = open("qutanlu://page/topic?topicId=tp9");
        settle();
        // For an unknown topic the bottom bar stays hidden, and its publish button starts nothing.
        assertFalse(topic.findViewById(R.id.ll_bottom).isShown());
        topic.findViewById(R.id.ll_bj).performClick();
        assertEquals(null, shadowOf(topic).getNextStartedActivity());
    }

    @Test
    public void shareWithoutWeChatAndPublishIntoTopic() {
        Activity topic = open("qutanlu://page/topic?topicId=tp1");
        waitFor(() -> topic.findViewById(R.id.ll_bottom).isShown());
        topic.findViewById(R.id.ll_share).performClick();
        // No chat client is installed under the test, so the share choice only shows the install
        // toast.
        popup().findViewById(R.id.ll_wechat).performClick();
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());

        topic.findViewById(R.id.ll_bj).performClick();
        Intent editor = shadowOf(topic).getNextStartedActivity();
        assertEquals(EditerWebviewAct.class.getName(), editor.getComponent().getClassName());
        // The article type is passed as the string "3", not as an int.
        assertEquals("3", editor.getStringExtra("articleType"));
        assertEquals("tp1", editor.getStringExtra("topicId"));
        assertEquals("英国留学", editor.getStringExtra("topicName"));
    }
}
