// Stand-in for Umeng push's UmengMessageHandler: receives a pushed notification message.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    public void dealWithNotificationMessage(Context context, UMessage msg) {
        Log.i("UmengMessageHandler", "notification " + msg.title + " custom=" + msg.custom + " extra=" + msg.extra);
    }
}
