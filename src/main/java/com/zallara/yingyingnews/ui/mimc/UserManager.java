package com.zallara.yingyingnews.ui.mimc;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.xiaomi.mimc.MIMCGroupMessage;
import com.xiaomi.mimc.MIMCMessage;
import com.xiaomi.mimc.MIMCMessageHandler;
import com.xiaomi.mimc.MIMCOnlineMessageAck;
import com.xiaomi.mimc.MIMCServerAck;
import com.xiaomi.mimc.MIMCUser;
import com.xiaomi.mimc.common.MIMCConstant;
import com.zalbemex.base.utils.TokenManager;
import com.zalbemex.network.api.ServiceManager;
import com.zallara.yingyingnews.ui.mimc.bean.ParamModel;
import com.zallara.yingyingnews.ui.mimc.bean.SendMsgBean;

import java.nio.charset.StandardCharsets;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The logged-in user's MIMC session. Received messages, acks and status changes go to the one
 * listener set last (MainAct, or ChatActivity while it is open), on the main thread.
 */
public class UserManager {
    /** The app's id at the MIMC service. */
    private static final long APP_ID = 0L;
    /** The MIMC service's call that stores an extra (here "READ") on P2P messages by sequence. */
    private static final String UPDATE_EXTRA_URL = "https://mimc.chat.xiaomi.net/api/msg/p2p/extra/update/";

    private static UserManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private MIMCUser mUser;
    private OnHandleMIMCMsgListener onHandleMIMCMsgListener;

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public void setHandleMIMCMsgListener(OnHandleMIMCMsgListener listener) {
        this.onHandleMIMCMsgListener = listener;
    }

    /** Clears the listener if it is still this one, so a later screen's listener stays. */
    public void removeHandleMIMCMsgListener(OnHandleMIMCMsgListener listener) {
        if (onHandleMIMCMsgListener == listener) {
            onHandleMIMCMsgListener = null;
        }
    }

    public MIMCUser getMIMCUser() {
        return mUser;
    }

    /**
     * Replaces the current user (logged out and dropped) with a new one for appAccount; call
     * login() on the result. Its token is the chat token TokenManager holds at login time.
     */
    public MIMCUser newMIMCUser(String appAccount) {
        if (mUser != null) {
            mUser.destroy();
        }
        mUser = MIMCUser.newInstance(APP_ID, appAccount);
        mUser.registerTokenFetcher(() -> new Gson().toJson(TokenManager.getInstance().getTokenFetcherModel()));
        mUser.registerOnlineStatusListener((status, type, reason, desc) -> mainHandler.post(() -> {
            if (onHandleMIMCMsgListener != null) {
                onHandleMIMCMsgListener.onHandleStatusChanged(status);
            }
        }));
        mUser.registerMessageHandler(new MIMCMessageHandler() {
            @Override
            public void handleMessage(List<MIMCMessage> packets) {
                for (MIMCMessage packet : packets) {
                    final ChatMsg chatMsg = toChatMsg(packet);
                    mainHandler.post(() -> {
                        if (onHandleMIMCMsgListener != null) {
                            onHandleMIMCMsgListener.onHandleMessage(chatMsg);
                        }
                    });
                }
            }

            @Override
            public void handleServerAck(MIMCServerAck serverAck) {
                mainHandler.post(() -> {
                    if (onHandleMIMCMsgListener != null) {
                        onHandleMIMCMsgListener.onHandleServerAck(serverAck);
                    }
                });
            }

            @Override
            public void handleSendMessageTimeout(MIMCMessage message) {
                mainHandler.post(() -> {
                    if (onHandleMIMCMsgListener != null) {
                        onHandleMIMCMsgListener.onHandleSendMessageTimeout(message);
                    }
                });
            }

            @Override
            public void handleOnlineMessage(MIMCMessage message) {
                final ChatMsg chatMsg = toChatMsg(message);
                mainHandler.post(() -> {
                    if (onHandleMIMCMsgListener != null) {
                        onHandleMIMCMsgListener.onHandleMessage(chatMsg);
                    }
                });
            }

            @Override
            public void handleOnlineMessageAck(MIMCOnlineMessageAck onlineMessageAck) {
                mainHandler.post(() -> {
                    if (onHandleMIMCMsgListener != null) {
                        onHandleMIMCMsgListener.onHandleOnlineMessageAck(onlineMessageAck);
                    }
                });
            }
        });
        return mUser;
    }

    /**
     * The payload is the JSON of a SendMsgBean, possibly wrapped in a Msg whose payload holds it.
     * A payload that is no SendMsgBean is kept as text.
     */
    private ChatMsg toChatMsg(MIMCMessage packet) {
        ChatMsg chatMsg = new ChatMsg();
        chatMsg.setFromAccount(packet.getFromAccount());
        chatMsg.setToAccount(packet.getToAccount());
        chatMsg.setBizType(packet.getBizType());
        chatMsg.setSequence(packet.getSequence());
        String body = packet.getPayload() == null ? "" : new String(packet.getPayload(), StandardCharsets.UTF_8);
        try {
            Msg msg = JSON.parseObject(body, Msg.class);
            if (msg != null && msg.getPayload() != null) {
                body = new String(msg.getPayload(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            // Not a Msg wrapper: the payload is the body itself.
        }
        try {
            JsonElement element = JsonParser.parseString(body);
            if (element.isJsonObject()) {
                JsonObject object = element.getAsJsonObject();
                if (object.has("messageVersion") && !object.get("messageVersion").isJsonNull()) {
                    chatMsg.setMessageVersion(object.get("messageVersion").getAsString());
                }
                chatMsg.setMsg(new Gson().fromJson(object, SendMsgBean.class));
                return chatMsg;
            }
        } catch (Exception e) {
            // Not JSON: kept as text below.
        }
        chatMsg.setMsg(body);
        return chatMsg;
    }

    /**
     * Pulls the last count P2P messages between the two accounts up to utcToTime (epoch
     * milliseconds as text); the JSON goes to onHandlePullP2PHistory.
     */
    public void pullP2PHistoryByCount(String fromAccount, String toAccount, String utcToTime, int count) {
        final MIMCUser user = mUser;
        new Thread(() -> {
            String json = null;
            boolean success = false;
            if (user != null) {
                try {
                    json = user.pullP2PHistory(toAccount, fromAccount, Long.parseLong(utcToTime), count);
                    success = new org.json.JSONObject(json).optInt("code") == 200;
                } catch (Exception e) {
                    success = false;
                }
            }
            final String result = json;
            final boolean ok = success;
            mainHandler.post(() -> {
                if (onHandleMIMCMsgListener != null) {
                    onHandleMIMCMsgListener.onHandlePullP2PHistory(result, ok);
                }
            });
        }).start();
    }

    /**
     * Reports the sequences of paramModel as read to the MIMC service; the reply (or the error)
     * goes to updateMsg.
     */
    public void updateMsg(ParamModel paramModel) {
        final String json = new Gson().toJson(paramModel);
        new Thread(() -> {
            String result;
            boolean success;
            Request request = new Request.Builder()
                    .url(ServiceManager.toServer(UPDATE_EXTRA_URL))
                    .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json))
                    .build();
            try (Response response = ServiceManager.getClient().newCall(request).execute()) {
                ResponseBody body = response.body();
                result = body == null ? "" : body.string();
                success = response.isSuccessful();
            } catch (Exception e) {
                result = e.toString();
                success = false;
            }
            final String reply = result;
            final boolean ok = success;
            mainHandler.post(() -> {
                if (onHandleMIMCMsgListener != null) {
                    onHandleMIMCMsgListener.updateMsg(reply, ok);
                }
            });
        }).start();
    }

    /**
     * Everything the MIMC session reports. Only the P2P callbacks, status, acks, history pulls and
     * read reports are delivered; this app joins no groups.
     */
    public interface OnHandleMIMCMsgListener {
        void onHandleMessage(ChatMsg chatMsg);

        void onHandleGroupMessage(ChatMsg chatMsg);

        void onHandleStatusChanged(MIMCConstant.OnlineStatus status);

        void onHandleServerAck(MIMCServerAck serverAck);

        void onHandleOnlineMessageAck(MIMCOnlineMessageAck onlineMessageAck);

        void onHandleSendMessageTimeout(MIMCMessage message);

        void onHandleSendGroupMessageTimeout(MIMCGroupMessage groupMessage);

        void onHandleMessageList(String account, boolean success);

        void onHandleCreateGroup(String json, boolean success);

        void onHandleQueryGroupsOfAccount(String json, boolean success);

        void onHandleQueryGroupInfo(String json, boolean success);

        void onHandleJoinGroup(String json, boolean success);

        void onHandleQuitGroup(String json, boolean success);

        void onHandleKickGroup(String json, boolean success);

        void onHandleUpdateGroup(String json, boolean success);

        void onHandleDismissGroup(String json, boolean success);

        void onHandlePullP2PHistory(String json, boolean success);

        void onHandlePullP2THistory(String json, boolean success);

        void onHandleQueryUnlimitedGroups(String json, boolean success);

        void onHandleJoinUnlimitedGroup(long topicId, int code, String errMsg);

        void onHandleQuitUnlimitedGroup(long topicId, int code, String errMsg);

        void onHandleDismissUnlimitedGroup(String json, boolean success);

        void onHandleQueryUnlimitedGroupMembers(String json, boolean success);

        void onHandleQueryUnlimitedGroupOnlineUsers(String json, boolean success);

        void updateMsg(String msg, boolean isSuccess);

        void onPullNotification();
    }
}
