package com.zallara.yingyingnews.util;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.zallara.yingyingnews.R;

public class Utils {
    private static final String CHAT_CHANNEL_ID = "chat";

    /**
     * A bank card number field: digits only, at most 19.
     */
    public static void bankCardInput(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(19)});
    }

    /**
     * A duration in microseconds as text, e.g. 2,500,000 gives "2秒500毫秒" and 62,000,000 gives
     * "1分2秒0毫秒". With autoPadding the hours and minutes are always shown and every part has two
     * digits (three for milliseconds): "00小时01分02秒000毫秒".
     */
    public static String convertUsToTime(long us, boolean autoPadding) {
        long ms = us / 1000;
        long hours = ms / 3600000;
        long minutes = ms % 3600000 / 60000;
        long seconds = ms % 60000 / 1000;
        long millis = ms % 1000;
        if (autoPadding) {
            return String.format("%02d小时%02d分%02d秒%03d毫秒", hours, minutes, seconds, millis);
        }
        StringBuilder sb = new StringBuilder();
        if (hours > 0) {
            sb.append(hours).append("小时");
        }
        if (hours > 0 || minutes > 0) {
            sb.append(minutes).append("分");
        }
        sb.append(seconds).append("秒").append(millis).append("毫秒");
        return sb.toString();
    }

    /**
     * Shows a progress dialog (0-100) that cannot be cancelled by the user; the caller closes it.
     */
    public static ProgressDialog openProgressDialog(Activity activity) {
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        progressDialog.setMessage("正在处理中,请稍后...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        return progressDialog;
    }

    /**
     * Shows the result of a long operation with the time it took.
     */
    public static void showDialog(Activity activity, String message, String time) {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message + "\n\n耗时：" + time)
                .setPositiveButton("确定", (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Posts a notification that opens cls with the sender as the chat partner (extra mTargetId).
     * notifyId tells the notifications apart, so each message gets its own.
     */
    public static void showMessages(Context context, Class<?> cls, String title, String content, String fromAccount, int notifyId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        Intent intent = new Intent(context, cls);
        intent.putExtra("mTargetId", fromAccount);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notifyId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHAT_CHANNEL_ID, "聊天消息", NotificationManager.IMPORTANCE_HIGH));
            builder = new Notification.Builder(context, CHAT_CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(R.mipmap.ic_app)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis());
        manager.notify(notifyId, builder.build());
    }
}
