package com.zallara.yingyingnews.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.zallara.yingyingnews.app.App;

public class ToastUtil {
    /**
     * Shows a short toast through the application context; nothing is shown before App has been
     * created. A call from another thread (the expert templates' follow requests) is shown on the
     * main thread.
     */
    public static void show(String msg) {
        Context context = App.getAppContext();
        if (context == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> show(msg));
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
