// Stand-in for the Xiaomi MIMC SDK's MIMCUser: an in-process relay between the users logged in in this JVM.
package com.xiaomi.mimc;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.xiaomi.mimc.common.MIMCConstant;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Unlike the MIMC SDK, which connects to the MIMC servers, login here only parses the fetched
 * token JSON and requires code 200 with a data.appAccount equal to this account. Messages, offline
 * queues and history live in static maps shared by every instance in the process under one lock,
 * so nothing survives a restart. Status changes, acks and deliveries are posted to the main
 * looper.
 */
public class MIMCUser {
    private static final Object RELAY = new Object();
    private static final Map<String, MIMCUser> ONLINE_USERS = new HashMap<>();
    private static final Map<String, List<MIMCMessage>> OFFLINE_QUEUES = new HashMap<>();
    private static final List<MIMCMessage> STORED = new ArrayList<>();
    private static final AtomicLong SEQUENCE = new AtomicLong();

    private final String appAccount;
    private volatile MIMCConstant.OnlineStatus status = MIMCConstant.OnlineStatus.OFFLINE;
    private volatile MIMCTokenFetcher tokenFetcher;
    private volatile MIMCOnlineStatusListener statusListener;
    private volatile MIMCMessageHandler messageHandler;

    private MIMCUser(String appAccount) {
        this.appAccount = appAccount;
    }

    /**
     * appId is ignored in this stub, so accounts of any app can reach each other; in the SDK the
     * app ID ties the account to that app.
     */
    public static MIMCUser newInstance(long appId, String appAccount) {
        return new MIMCUser(appAccount);
    }

    public void registerTokenFetcher(MIMCTokenFetcher fetcher) {
        this.tokenFetcher = fetcher;
    }

    public void registerOnlineStatusListener(MIMCOnlineStatusListener listener) {
        this.statusListener = listener;
    }

    public void registerMessageHandler(MIMCMessageHandler handler) {
        this.messageHandler = handler;
    }

    public String getAppAccount() {
        return appAccount;
    }

    public MIMCConstant.OnlineStatus getOnlineStatus() {
        return status;
    }

    /**
     * Fetches the token on a worker thread; the result arrives as a status change.
     */
    public boolean login() {
        final MIMCTokenFetcher fetcher = tokenFetcher;
        if (fetcher == null || appAccount == null || appAccount.isEmpty()) {
            return false;
        }
        new Thread(() -> {
            String token;
            try {
                token = fetcher.fetchToken();
            } catch (Exception e) {
                notifyStatus(MIMCConstant.OnlineStatus.OFFLINE, "login", "token-fetch-failed", String.valueOf(e));
                return;
            }
            String refusal = checkToken(token);
            if (refusal != null) {
                notifyStatus(MIMCConstant.OnlineStatus.OFFLINE, "login", "token-invalid", refusal);
                return;
            }
            MIMCUser replaced;
            List<MIMCMessage> pending = null;
            synchronized (RELAY) {
                replaced = ONLINE_USERS.put(appAccount, this);
                status = MIMCConstant.OnlineStatus.ONLINE;
                if (messageHandler != null) {
                    pending = OFFLINE_QUEUES.remove(appAccount);
                }
            }
            if (replaced != null && replaced != this) {
                replaced.status = MIMCConstant.OnlineStatus.OFFLINE;
                replaced.notifyStatus(MIMCConstant.OnlineStatus.OFFLINE, "kick", "logged-in-elsewhere", null);
            }
            notifyStatus(MIMCConstant.OnlineStatus.ONLINE, "login", null, null);
            if (pending != null) {
                final MIMCMessageHandler handler = messageHandler;
                final List<MIMCMessage> packets = pending;
                post(() -> handler.handleMessage(packets));
            }
        }, "MIMC-login-" + appAccount).start();
        return true;
    }

    public boolean logout() {
        boolean wasOnline;
        synchronized (RELAY) {
            if (ONLINE_USERS.get(appAccount) == this) {
                ONLINE_USERS.remove(appAccount);
            }
            wasOnline = status == MIMCConstant.OnlineStatus.ONLINE;
            status = MIMCConstant.OnlineStatus.OFFLINE;
        }
        if (wasOnline) {
            notifyStatus(MIMCConstant.OnlineStatus.OFFLINE, "logout", null, null);
        }
        return true;
    }

    public void destroy() {
        logout();
        tokenFetcher = null;
        statusListener = null;
        messageHandler = null;
    }

    /**
     * Stores the message and hands it to the target's handler now, or at the target's next login.
     */
    public String sendMessage(String toAccount, byte[] payload, String bizType) {
        if (toAccount == null || toAccount.isEmpty() || payload == null || payload.length == 0) {
            return null;
        }
        String packetId = UUID.randomUUID().toString();
        final MIMCMessageHandler own = messageHandler;
        if (status != MIMCConstant.OnlineStatus.ONLINE) {
            final MIMCMessage unsent = new MIMCMessage(packetId, 0, System.currentTimeMillis(),
                    appAccount, toAccount, payload, bizType);
            if (own != null) {
                post(() -> own.handleSendMessageTimeout(unsent));
            }
            return packetId;
        }
        final MIMCMessage message = relay(packetId, appAccount, toAccount, payload, bizType);
        if (own != null) {
            final MIMCServerAck ack = new MIMCServerAck(packetId, message.getSequence(), message.getTimestamp(),
                    200, "stored");
            post(() -> own.handleServerAck(ack));
        }
        return packetId;
    }

    /**
     * The service's server-side push, by which an app's server sends a P2P message for one of its
     * accounts: stored and delivered as sendMessage does, with no ack to the sending account.
     */
    public static String push(String fromAccount, String toAccount, byte[] payload, String bizType) {
        if (toAccount == null || toAccount.isEmpty() || payload == null || payload.length == 0) {
            return null;
        }
        String packetId = UUID.randomUUID().toString();
        relay(packetId, fromAccount, toAccount, payload, bizType);
        return packetId;
    }

    /**
     * Stores the message and hands it to the target's handler now, or queues it for the target's
     * next login.
     */
    private static MIMCMessage relay(String packetId, String fromAccount, String toAccount, byte[] payload, String bizType) {
        final MIMCMessage message;
        MIMCMessageHandler target = null;
        synchronized (RELAY) {
            message = new MIMCMessage(packetId, SEQUENCE.incrementAndGet(), System.currentTimeMillis(),
                    fromAccount, toAccount, payload, bizType);
            STORED.add(message);
            MIMCUser receiver = ONLINE_USERS.get(toAccount);
            if (receiver != null) {
                target = receiver.messageHandler;
            }
            if (target == null) {
                List<MIMCMessage> queue = OFFLINE_QUEUES.get(toAccount);
                if (queue == null) {
                    queue = new ArrayList<>();
                    OFFLINE_QUEUES.put(toAccount, queue);
                }
                queue.add(message);
            }
        }
        if (target != null) {
            final MIMCMessageHandler receiverHandler = target;
            post(() -> receiverHandler.handleMessage(Collections.singletonList(message)));
        }
        return message;
    }

    /**
     * The last count stored messages between the two accounts up to utcToTime, oldest first.
     */
    public String pullP2PHistory(String toAccount, String fromAccount, long utcToTime, int count) {
        try {
            JSONObject result = new JSONObject();
            if (status != MIMCConstant.OnlineStatus.ONLINE) {
                result.put("code", 401);
                result.put("message", "not logged in");
                return result.toString();
            }
            List<MIMCMessage> found = new ArrayList<>();
            synchronized (RELAY) {
                for (MIMCMessage m : STORED) {
                    boolean pair = (m.getFromAccount().equals(fromAccount) && m.getToAccount().equals(toAccount))
                            || (m.getFromAccount().equals(toAccount) && m.getToAccount().equals(fromAccount));
                    if (pair && m.getTimestamp() <= utcToTime) {
                        found.add(m);
                    }
                }
            }
            if (count >= 0 && found.size() > count) {
                found = found.subList(found.size() - count, found.size());
            }
            JSONArray messages = new JSONArray();
            for (MIMCMessage m : found) {
                JSONObject entity = new JSONObject();
                entity.put("sequence", String.valueOf(m.getSequence()));
                entity.put("fromAccount", m.getFromAccount());
                entity.put("toAccount", m.getToAccount());
                entity.put("payload", Base64.encodeToString(m.getPayload(), Base64.NO_WRAP));
                entity.put("bizType", m.getBizType());
                entity.put("ts", m.getTimestamp());
                messages.put(entity);
            }
            JSONObject data = new JSONObject();
            data.put("row", found.size());
            data.put("messages", messages);
            result.put("code", 200);
            result.put("message", "success");
            result.put("data", data);
            return result.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String checkToken(String token) {
        if (token == null || token.isEmpty()) {
            return "empty token";
        }
        try {
            JSONObject json = new JSONObject(token);
            if (json.has("code") && json.optInt("code") != 200) {
                return "code " + json.opt("code");
            }
            JSONObject data = json.optJSONObject("data");
            if (data == null || !appAccount.equals(data.optString("appAccount"))) {
                return "token is not for account " + appAccount;
            }
            return null;
        } catch (Exception e) {
            return String.valueOf(e);
        }
    }

    private void notifyStatus(MIMCConstant.OnlineStatus newStatus, String type, String reason, String desc) {
        final MIMCOnlineStatusListener listener = statusListener;
        if (listener != null) {
            post(() -> listener.statusChange(newStatus, type, reason, desc));
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
