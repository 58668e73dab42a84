// Stand-in for Umeng push's PushAgent: no push service here; registration yields a locally made device token, and deliver(UMessage) hands a message to the app's handlers as a push would.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.message.entity.UMessage;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;

    private final Context context;
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler clickHandler;
    private int notificationPlaySound;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** One agent per application, as one per process on a device. */
    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null || instance.context != new PushAgent(context).context) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    /**
     * The token is made once per installation and kept in preferences; onSuccess runs on the
     * main thread.
     */
    public void register(IUmengRegisterCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
        String token = prefs.getString("device_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_token", token).apply();
        }
        final String deviceToken = token;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(deviceToken));
        }
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        this.messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        this.clickHandler = handler;
    }

    public void setNotificationPlaySound(int mode) {
        this.notificationPlaySound = mode;
    }

    public void onAppStart() {
        Log.i("PushAgent", "appStart");
    }

    /**
     * A pushed notification arriving and being tapped: the message handler's
     * dealWithNotificationMessage, then the click handler's launchApp.
     */
    public void deliver(UMessage msg) {
        if (messageHandler != null) {
            messageHandler.dealWithNotificationMessage(context, msg);
        }
        if (clickHandler != null) {
            clickHandler.launchApp(context, msg);
        }
    }
}
