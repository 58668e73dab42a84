/*
 * Implements press-twice-to-exit through the shared isAgain flag. The first quitProgram call sets
 * the flag, shows a toast and starts a thread that sleeps time milliseconds and then messages
 * mHandler, which clears the flag. A second call while the flag is set finishes the Activity.
 * quitAction ends the whole process at once.
 */
package com.lanmevio.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.solvino.market.appcommon.view.ToastUtil;

/**
 * 退出主程序
 */
public class QuitUtil {

    /**
     * Exit window in milliseconds: a second press within 3000 ms of the first exits.
     */
    private static int time = 3000;
    private static boolean isAgain;

    @SuppressLint("HandlerLeak")
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isAgain) {
                isAgain = false;
            }
        }
    };

    /**
     * 中转退出程序
     *
     * @param activity 界面
     */
    public static void quitProgram(Activity activity) {
        if (!isAgain) {
            isAgain = true;
            ToastUtil.show(activity, "再按一次退出程序");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(time);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    mHandler.sendEmptyMessage(0);
                }
            }).start();
        } else {
            activity.finish();
        }
    }

    /**
     * 快速退出程序
     */
    public static void quitAction() {
        // Kills this app's own process by its pid; System.exit follows in case the process is
        // still running.
        int pid = android.os.Process.myPid();
        android.os.Process.killProcess(pid);
        System.exit(0);
    }
}
