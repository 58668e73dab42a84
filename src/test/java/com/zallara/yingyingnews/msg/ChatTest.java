/*
 * Runs a one-to-one chat between the app, logged in as u1, and a second account u4 that the test
 * logs into the IM service itself. Messages the second account receives are decoded into received,
 * which the test polls. Messages it sends go through send, which builds the encoded body the app's
 * chat screen reads. One long test walks through opening the chat from a profile, read receipts,
 * notifications, a voice message, a picture upload and a notification after the chat closes. leave
 * destroys both IM users afterwards.
 */
package com.zallara.yingyingnews.msg;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Base64;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.xiaomi.mimc.MIMCMessage;
import com.xiaomi.mimc.MIMCMessageHandler;
import com.xiaomi.mimc.MIMCOnlineMessageAck;
import com.xiaomi.mimc.MIMCServerAck;
import com.xiaomi.mimc.MIMCUser;
import com.xiaomi.mimc.common.MIMCConstant;
import com.zallara.yingyingnews.AppTestBase;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.MainAct;
import com.zallara.yingyingnews.ui.mimc.UserManager;
import com.zallara.yingyingnews.ui.mimc.act.ChatActivity;
import com.zallara.yingyingnews.ui.mimc.bean.SendMsgBean;
import com.zallara.yingyingnews.ui.mine.act.DarenUserAct;
import com.zallara.yingyingnews.util.im.MediaManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static com.zallara.yingyingnews.msg.MessagesTest.as;
import static com.zallara.yingyingnews.msg.MessagesTest.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A one-to-one chat between the app's user and a second user on this machine, who is logged in
 * to the IM service and sends through the gateway as the app does.
 */
public class ChatTest extends AppTestBase {

    /**
     * The second account's IM client, created in logInSecond; it stays null if the test fails
     * before that.
     */
    private MIMCUser second;
    /** What the second user received: biz type, then the decoded text. */
    private final List<String> received = new CopyOnWriteArrayList<>();

    @After
    public void leave() {
        if (second != null) {
            // Both IM users are destroyed so that neither stays connected into the next test.
            second.destroy();
        }
        if (UserManager.getInstance().getMIMCUser() != null) {
            UserManager.getInstance().getMIMCUser().destroy();
        }
    }

    /** A message body as ChatActivity writes it: names URL-encoded, text URL-encoded then Base64. */
    private static String body(String text) throws Exception {
        SendMsgBean bean = new SendMsgBean();
        bean.setUserName(URLEncoder.encode("王老师", "UTF-8"));
        bean.setTargetName(URLEncoder.encode("英伦学姐", "UTF-8"));
        bean.setContent(Base64.encodeToString(URLEncoder.encode(text, "UTF-8").getBytes(), Base64.DEFAULT));
        bean.setTimestamp(System.currentTimeMillis());
        bean.setMessageVersion("V2");
        return new Gson().toJson(bean);
    }

    /**
     * Reverses body for a received payload: it takes content from the JSON, Base64-decodes it,
     * then URL-decodes it. For example "a b" URL-encodes to "a+b", which Base64 DEFAULT writes as
     * "YSti" plus a newline; decoding goes back the same way.
     */
    private static String text(byte[] payload) throws Exception {
        String content = JsonParser.parseString(new String(payload, "UTF-8")).getAsJsonObject().get("content").getAsString();
        return URLDecoder.decode(new String(Base64.decode(content, Base64.DEFAULT)), "UTF-8");
    }

    private void logInSecond(String session) throws Exception {
        // The chat token is fetched once through the gateway under the second account's session
        // and handed out unchanged on every fetch.
        String token = as(session, "user.chat.token").get("data").toString();
        second = MIMCUser.newInstance(0, "u4");
        second.registerTokenFetcher(() -> token);
        second.registerMessageHandler(new MIMCMessageHandler() {
            @Override
            public void handleMessage(List<MIMCMessage> packets) {
                for (MIMCMessage m : packets) {
                    try {
                        // Each message is recorded as its biz type, a colon, then the decoded
                        // text, so a read receipt with empty text records as "TEXT_READ:".
                        received.add(m.getBizType() + ":" + text(m.getPayload()));
                    } catch (Exception e) {
                        throw new AssertionError(e);
                    }
                }
            }

            @Override
            public void handleServerAck(MIMCServerAck serverAck) {
            }

            @Override
            public void handleSendMessageTimeout(MIMCMessage message) {
            }

            @Override
            public void handleOnlineMessage(MIMCMessage message) {
            }

            @Override
            public void handleOnlineMessageAck(MIMCOnlineMessageAck onlineMessageAck) {
            }
        });
        second.login();
        // Nothing is sent or expected until the client reports ONLINE.
        waitFor(() -> second.getOnlineStatus() == MIMCConstant.OnlineStatus.ONLINE);
    }

    private static void send(String session, String text, String type) throws Exception {
        // Sends to u1 under the given session. The uuid uses nanoTime so repeated sends differ,
        // and the plain message travels beside the encoded msgBody.
        as(session, "user.chat", "toUserId", "u1", "message", text, "uuid", "w" + System.nanoTime(),
                "bizType", type, "messageVersion", "V2", "msgBody", body(text));
    }

    private static List<Notification> notifications() {
        // Every notification posted so far, as recorded by Robolectric's NotificationManager
        // shadow; the test compares snapshots of this list to find new ones.
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void chatWithASecondUser() throws Exception {
        // The second account logs in through the gateway with the validation code the test server
        // recorded for its number.
        as("", "send.validate.code", "cell", "13800000004");
        String wang = as("", "login", "cell", "13800000004", "code", server.lastCode("13800000004"))
                .getAsJsonObject("data").get("authToken").getAsString();
        // Two messages wait before the app logs in; the history check further down counts exactly
        // these.
        send(wang, "你好，想咨询英国硕士", "TEXT");
        // a kind of message this app version does not know
        send(wang, "伦敦国王十字车站", "LOCATION");
        login("13800000001");
        ActivityController<MainAct> main = Robolectric.buildActivity(MainAct.class, new Intent()).setup();
        // The app's own IM user must be u1 and online before the second account joins.
        waitFor(() -> UserManager.getInstance().getMIMCUser() != null && "u1".equals(UserManager.getInstance().getMIMCUser().getAppAccount())
                && UserManager.getInstance().getMIMCUser().getOnlineStatus() == MIMCConstant.OnlineStatus.ONLINE);
        logInSecond(wang);

        DarenUserAct profile = launch(DarenUserAct.class, new Intent().putExtra("userId", "u4"));
        waitFor(() -> texts(profile).contains("王老师"));
        profile.findViewById(R.id.ll_im).performClick();
        Intent opening = shadowOf(profile).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), opening.getComponent().getClassName());
        // Opened, with no answer taken in yet (the looper has not run): the partner's profile is
        // still on its way when a text is sent.
        ActivityController<ChatActivity> opened = Robolectric.buildActivity(ChatActivity.class, opening).create().start().postCreate(null).resume();
        Activity chat = opened.get();
        EditText input = chat.findViewById(R.id.et_content);
        input.setText("你好");
        chat.findViewById(R.id.btn_send).performClick();
        // Only after the early send is the chat made visible and top-resumed.
        opened.visible().topActivityResumed(true);
        // Once the queued answers run, both the partner's name and the earlier message must
        // appear.
        waitFor(() -> texts(chat).contains("王老师") && texts(list(chat, R.id.rv_chat_list)).contains("你好，想咨询英国硕士"));

        input.setText("   ");
        chat.findViewById(R.id.btn_send).performClick();
        settle();
        // Exactly two entries means neither the send made before the partner's profile arrived nor
        // the whitespace-only one reached the history.
        assertEquals(2, as(wang, "query.user.chat.history", "chatUserId", "u1").getAsJsonObject("data").getAsJsonArray("list").size());

        input.setText("王老师好，我想了解申请时间");
        chat.findViewById(R.id.btn_send).performClick();
        waitFor(() -> received.contains("TEXT:王老师好，我想了解申请时间"));
        // The sent row ends with the unread marker until the second account answers with an empty
        // TEXT_READ, which turns it into the read marker.
        waitFor(() -> texts(list(chat, R.id.rv_chat_list)).endsWith("王老师好，我想了解申请时间\n未读\n"));
        send(wang, "", "TEXT_READ");
        waitFor(() -> texts(list(chat, R.id.rv_chat_list)).endsWith("王老师好，我想了解申请时间\n已读\n"));

        List<Notification> shown = new ArrayList<>(notifications());
        send(wang, "一般提前一年准备", "TEXT");
        waitFor(() -> texts(list(chat, R.id.rv_chat_list)).endsWith("一般提前一年准备\n"));
        // A message arriving while the chat is open still posts at least one new notification.
        assertTrue(notifications().stream().anyMatch(n -> !shown.contains(n)));
        // The app acknowledges the incoming text by sending TEXT_READ back, which arrives with
        // empty text.
        waitFor(() -> received.contains("TEXT_READ:"));

        // a voice message plays when its row is tapped
        String voice = System.getProperty("app.server") + "/static/voice.mp3";
        // Registers the voice URL with Robolectric's media player shadow, 3000 ms long with no
        // preparation delay, so the player can be prepared and played.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(3000, 0));
        send(wang, voice, "AUDIO");
        waitFor(() -> list(chat, R.id.rv_chat_list).findViewById(R.id.rlAudio) != null);
        list(chat, R.id.rv_chat_list).findViewById(R.id.rlAudio).performClick();
        runLooper();
        // MediaManager keeps its player in a static field, read here by reflection to check that
        // it is playing.
        assertTrue(((MediaPlayer) ReflectionHelpers.getStaticField(MediaManager.class, "mMediaPlayer")).isPlaying());

        File picture = new File(app().getCacheDir(), "offer.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        chat.findViewById(R.id.rlPhoto).performClick();
        // The photo button's started intent gets a RESULT_OK answer carrying the file URI of the
        // generated 40x30 PNG.
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitFor(() -> received.stream().anyMatch(m -> m.startsWith("IMAGE:")));
        // The IMAGE payload text is the stored picture's URL; its path, fetched from the test
        // server, must answer 200.
        String url = received.stream().filter(m -> m.startsWith("IMAGE:")).findFirst().get().substring("IMAGE:".length());
        try (Response stored = new OkHttpClient().newCall(new Request.Builder().url(System.getProperty("app.server") + URI.create(url).getPath()).build()).execute()) {
            assertEquals(200, stored.code());
        }

        chat.finish();
        main.pause().resume();
        // the chat is destroyed only once the main screen is back
        opened.pause().stop().destroy();
        List<Notification> before = new ArrayList<>(notifications());
        send(wang, "有空可以电话聊", "TEXT");
        waitFor(() -> notifications().stream().anyMatch(n -> !before.contains(n)));
        Notification last = notifications().stream().filter(n -> !before.contains(n)).findFirst().get();
        // With no chat open, the notification carries the generic new-message text.
        assertEquals("您的好友给您发来一条新消息", last.extras.getString(Notification.EXTRA_TEXT));
    }
}
