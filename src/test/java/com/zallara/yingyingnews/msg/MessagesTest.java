/*
 * Tests the message centre against the backend: the notice, fan, comment and like counts and
 * lists, the chat list with unread dots and deletion, and the unread badge on the main screen's
 * Mine tab. Other seeded users act first, through as, which posts gateway actions under any
 * session, and sessionOf, which logs them in by validation code. Only then does the app log in and
 * open the screens. list lays a RecyclerView out at a fixed size so its rows exist, open follows a
 * click to the activity it starts, and badge finds the badge view in a view tree.
 */
package com.zallara.yingyingnews.msg;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalbemex.base.utils.TokenManager;
import com.zallara.yingyingnews.AppTestBase;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.MainAct;
import com.zallara.yingyingnews.ui.login.PhoneLoginAct;
import com.zallara.yingyingnews.ui.mimc.act.ChatActivity;
import com.zallara.yingyingnews.ui.mine.act.DarenUserAct;
import com.zallara.yingyingnews.ui.mine.act.MyScoresAct;
import com.zallara.yingyingnews.ui.msg.AddFandsMsgAct;
import com.zallara.yingyingnews.ui.msg.CommetMsgAct;
import com.zallara.yingyingnews.ui.msg.MsgAct;
import com.zallara.yingyingnews.ui.msg.NoticeMsgAct;
import com.zallara.yingyingnews.ui.msg.ZanMsgAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import q.rorbin.badgeview.QBadgeView;

import static com.zallara.yingyingnews.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The message centre: notices, new fans, comments and likes with their unread counts, the chat
 * list, and the Mine tab's unread badge.
 */
public class MessagesTest extends AppTestBase {

    /** Calls a gateway action as the holder of the given session. */
    public static JsonObject as(String token, String action, String... params) throws IOException {
        // Params are taken as name, value pairs: as(s, "user.follow", "followUserId", "u1") posts
        // actionName=user.follow and followUserId=u1. An odd count throws
        // ArrayIndexOutOfBoundsException on the last name.
        FormBody.Builder form = new FormBody.Builder().add("actionName", action);
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        // The session goes in the authToken header, and the reply body is parsed as one JSON
        // object.
        Request request = new Request.Builder().url(System.getProperty("app.server") + "/gateway.do")
                .header("authToken", token).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** A session of another seeded user, as that user's own phone would hold it. */
    String sessionOf(String phone) throws IOException {
        // Asks for a code first, then logs in with the code the test server recorded for that
        // number.
        as("", "send.validate.code", "cell", phone);
        return as("", "login", "cell", phone, "code", server.lastCode(phone)).getAsJsonObject("data").get("authToken").getAsString();
    }

    static RecyclerView list(Activity a, int id) {
        RecyclerView list = a.findViewById(id);
        // Measured at exactly 1000 by 4000 and laid out, the RecyclerView creates child views for
        // its rows, so getChildCount and texts can see them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    static Activity open(Activity from, int id) {
        from.findViewById(id).performClick();
        // The click's started activity is taken first; settle then lets its first loads finish
        // before it is returned.
        Activity next = next(from);
        settle();
        return next;
    }

    private static View badge(View view) {
        if (view instanceof QBadgeView) {
            return view;
        }
        // A depth-first search that returns the first QBadgeView met, or null; the instanceof test
        // in the loop condition stops at leaf views.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = badge(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void noticesAreListedAndOpenTheirPage() throws Exception {
        MsgAct loggedOut = launch(MsgAct.class, new Intent());
        // Both of its requests (counts, chats) are refused, each clearing the session and opening
        // the login screen: wait for both, so that neither lands after the login below.
        for (int i = 0; i < 2; i++) {
            waitFor(() -> shadowOf(loggedOut).peekNextStartedActivity() != null);
            assertEquals(PhoneLoginAct.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());
        }

        login("13800000001");
        ActivityController<MsgAct> centre = Robolectric.buildActivity(MsgAct.class, new Intent()).setup();
        waitFor(() -> !texts(centre.get().findViewById(R.id.tv_notice_count)).isEmpty());
        // Two notices are unread for this account at the start.
        assertEquals("2", texts(centre.get().findViewById(R.id.tv_notice_count)).trim());

        Activity notices = open(centre.get(), R.id.ll_notice);
        assertTrue(notices instanceof NoticeMsgAct);
        RecyclerView rows = list(notices, R.id.rv_content);
        String shown = texts(rows);
        // The newer notice's row must come before the welcome notice's row.
        assertTrue(shown, shown.indexOf("积分任务上线") >= 0 && shown.indexOf("积分任务上线") < shown.indexOf("欢迎来到留学资讯"));
        rows.getChildAt(0).performClick();
        // Tapping the first notice opens the points screen.
        assertEquals(MyScoresAct.class.getName(), shadowOf(notices).getNextStartedActivity().getComponent().getClassName());

        // Once the notice list has been opened, resuming the centre reloads the counts, and the
        // notice count is hidden.
        centre.pause().resume();
        waitFor(() -> !centre.get().findViewById(R.id.tv_notice_count).isShown());
    }

    @Test
    public void fansCommentsAndLikesWithTheirCounts() throws Exception {
        String li = sessionOf("13800000002");
        String agency = sessionOf("13800000003");
        String wang = sessionOf("13800000004");
        // The agency follows once, while the second user unfollows and then follows again, which
        // still counts as one fan; together they give a fan count of 2.
        as(agency, "user.follow", "followUserId", "u1");
        as(li, "user.unfollow", "followUserId", "u1");
        as(li, "user.follow", "followUserId", "u1");
        // Two comments on u1's content by different users give a comment count of 2.
        as(li, "comment.reply.add", "articleId", "a1", "replyContent", "时间线很有用");
        as(wang, "comment.reply.add", "articleId", "a2", "replyContent", "文书要早准备");
        login("13800000001");

        ActivityController<MsgAct> centre = Robolectric.buildActivity(MsgAct.class, new Intent()).setup();
        waitFor(() -> !texts(centre.get().findViewById(R.id.tv_fans_count)).isEmpty());
        assertEquals("2", texts(centre.get().findViewById(R.id.tv_fans_count)).trim());
        assertEquals("2", texts(centre.get().findViewById(R.id.tv_comment_count)).trim());
        assertEquals("2", texts(centre.get().findViewById(R.id.tv_zan_count)).trim());

        Activity fans = open(centre.get(), R.id.ll_fans);
        assertTrue(fans instanceof AddFandsMsgAct);
        // The refollow, made last, heads the fan list.
        assertTrue(texts(list(fans, R.id.rv_content)).startsWith("小李同学 关注 了你\n"));
        assertTrue(texts(fans).contains("启航留学 关注 了你"));

        Activity comments = open(centre.get(), R.id.ll_comment);
        assertTrue(comments instanceof CommetMsgAct);
        String shown = texts(list(comments, R.id.rv_content));
        assertTrue(shown, shown.contains("王老师 评论 了你的攻略") && shown.contains("文书要早准备"));
        assertTrue(shown, shown.contains("小李同学 评论 了你的资讯") && shown.contains("时间线很有用"));

        Activity likes = open(centre.get(), R.id.ll_zan);
        assertTrue(likes instanceof ZanMsgAct);
        shown = texts(list(likes, R.id.rv_content));
        assertTrue(shown, shown.startsWith("王老师 收藏 了你的资讯\n") && shown.contains("小李同学 赞 了你的攻略"));

        centre.pause().resume();
        // Each list has been opened, so after resume all three counts must be hidden.
        waitFor(() -> !centre.get().findViewById(R.id.tv_fans_count).isShown() && !centre.get().findViewById(R.id.tv_comment_count).isShown()
                && !centre.get().findViewById(R.id.tv_zan_count).isShown());
    }

    @Test
    public void chatListWithUnreadChatsAndDeletion() throws Exception {
        // Two chats to u1 from different users; the one sent later must be listed first.
        as(sessionOf("13800000004"), "user.chat", "toUserId", "u1", "message", "你好，想咨询英国硕士", "uuid", "c1", "bizType", "TEXT");
        as(sessionOf("13800000002"), "user.chat", "toUserId", "u1", "message", "学姐好", "uuid", "c2", "bizType", "TEXT");
        login("13800000001");
        MainAct main = launch(MainAct.class, new Intent());
        main.findViewById(R.id.rb_mine).performClick();
        // The Mine tab's badge must be shown while chats are unread.
        waitFor(() -> badge(main.getWindow().getDecorView()) != null && badge(main.getWindow().getDecorView()).isShown());

        ActivityController<MsgAct> centre = Robolectric.buildActivity(MsgAct.class, new Intent()).setup();
        MsgAct msg = centre.get();
        waitFor(() -> list(msg, R.id.rv_content).getChildCount() == 2);
        RecyclerView rows = list(msg, R.id.rv_content);
        // Each row reads the sender's name, one line the pattern lets be anything, then the last
        // message.
        assertTrue(texts(rows), texts(rows).matches("小李同学\n.*\n学姐好\n王老师\n.*\n你好，想咨询英国硕士\n"));
        assertTrue(rows.getChildAt(0).findViewById(R.id.iv_dian).isShown());

        // The right-hand part of the row deletes the chat; after a resume the list still holds one
        // row, so the deletion was kept.
        rows.getChildAt(0).findViewById(R.id.right).performClick();
        waitFor(() -> list(msg, R.id.rv_content).getChildCount() == 1);
        centre.pause().resume();
        settle();
        rows = list(msg, R.id.rv_content);
        assertEquals(1, rows.getChildCount());
        assertFalse(texts(rows).contains("小李同学"));

        // Tapping the remaining row's content opens a chat whose target is its sender, u4.
        rows.getChildAt(0).findViewById(R.id.content).performClick();
        Intent chat = shadowOf(msg).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("u4", chat.getStringExtra("mTargetId"));
    }

    @Test
    public void commentLikesSayWhoLikedThem() throws Exception {
        String me = sessionOf("13800000001");
        String wang = sessionOf("13800000004");
        // u1 writes two comments on one article, and the second user likes each one by its
        // returned replyId.
        for (String text : new String[]{"押金记得拍照", "合同要看清"}) {
            String id = as(me, "comment.reply.add", "articleId", "a3", "replyContent", text).getAsJsonObject("data")
                    .getAsJsonObject("comments").get("replyId").getAsString();
            as(wang, "comment.like", "replyId", id);
        }
        login("13800000001");
        ActivityController<MsgAct> centre = Robolectric.buildActivity(MsgAct.class, new Intent()).setup();
        waitFor(() -> !texts(centre.get().findViewById(R.id.tv_zan_count)).isEmpty());
        RecyclerView rows = list(open(centre.get(), R.id.ll_zan), R.id.rv_content);
        for (int i = 0; i < 2; i++) {
            // Each of the two rows must begin with the line for the second user's like of a note.
            assertTrue(texts(rows), texts(rows.getChildAt(i)).startsWith("王老师 赞 了你的笔记\n"));
        }
    }

    @Test
    public void deletingAnUnreadChatClearsTheBadge() throws Exception {
        as(sessionOf("13800000002"), "user.chat", "toUserId", "u1", "message", "学姐好", "uuid", "c2", "bizType", "TEXT");
        login("13800000001");
        // Notices and likes are marked read first, so the badge can come only from the unread
        // chat.
        gateway("message.read.all");
        gateway("message.read.like");
        ActivityController<MainAct> main = Robolectric.buildActivity(MainAct.class, new Intent()).setup();
        main.get().findViewById(R.id.rb_mine).performClick();
        waitFor(() -> badge(main.get().getWindow().getDecorView()) != null && badge(main.get().getWindow().getDecorView()).isShown());

        // the message area of my page opens the message centre
        tap(main.get().getWindow().getDecorView(), "消息");
        Activity msg = next(main.get());
        assertTrue(msg instanceof MsgAct);
        waitFor(() -> list(msg, R.id.rv_content).getChildCount() == 1);
        // The centre shows its title and four entry rows in this order before the chats.
        assertTrue(texts(msg).startsWith("消息\n通知消息\n新增粉丝\n评论与回答\n赞与收藏\n"));
        list(msg, R.id.rv_content).getChildAt(0).findViewById(R.id.right).performClick();
        waitFor(() -> list(msg, R.id.rv_content).getChildCount() == 0);
        main.pause().resume();
        // With the only unread chat deleted, resuming the main screen hides the badge.
        waitFor(() -> !badge(main.get().getWindow().getDecorView()).isShown());
    }
}
