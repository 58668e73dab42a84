/*
 * Shows short toasts, optionally centered, always creating them on the main thread. Each shown
 * toast is recorded as a weak reference in a shared list. cancelAll, under the same lock, cancels
 * every recorded toast that still exists and empties the list.
 */
package com.solvino.market.appcommon.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Short toasts, posted to the main thread when called from another one. Notices and success
 * messages are centered. cancelAll removes every toast still shown.
 */
public class ToastUtil {

    /**
     * This handler is bound to the main looper, so anything posted to it runs on the UI thread.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    /**
     * Weak references keep this list from holding toasts alive. Entries leave it only through
     * cancelAll.
     */
    private static final List<WeakReference<Toast>> sToasts = new ArrayList<>();

    public static void show(Context context, String msg) {
        showToast(context, msg, false);
    }

    /**
     * A notice or warning for the user, centered.
     */
    public static void showNoticeToast(Context context, String msg) {
        showToast(context, msg, true);
    }

    /**
     * Confirms a finished operation, centered.
     */
    public static void showOperateSuccess(Context context, String msg) {
        showToast(context, msg, true);
    }

    private static void showToast(final Context context, final String msg, final boolean center) {
        // A null context or message is ignored and no toast is shown.
        if (context == null || msg == null) {
            return;
        }
        // Off the main thread, the same call is re-posted unchanged, and there it passes this
        // check.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    showToast(context, msg, center);
                }
            });
            return;
        }
        // The toast is built on the application context rather than the caller's context.
        Toast toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        if (center) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
        synchronized (sToasts) {
            sToasts.add(new WeakReference<>(toast));
        }
    }

    public static void cancelAll() {
        synchronized (sToasts) {
            Iterator<WeakReference<Toast>> it = sToasts.iterator();
            while (it.hasNext()) {
                Toast toast = it.next().get();
                if (toast != null) {
                    toast.cancel();
                }
                // Each entry is removed, including entries whose toast has already been collected.
                it.remove();
            }
        }
    }
}
