package com.zallara.yingyingnews.util;

import android.content.Context;
import android.widget.Toast;

import com.zallara.yingyingnews.app.App;

public class ToastUtil {
    /**
     * Shows a short toast through the application context; nothing is shown before App has been
     * created.
     */
    public static void show(String msg) {
        Context context = App.getAppContext();
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
