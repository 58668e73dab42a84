/*
 * A started (not bound) service that polls for device activation. When it is created it checks the
 * stored "device.active" flag, and if the flag is false it makes one request and then schedules
 * repeats on a Handler. Each run schedules the next one, and onDestroy clears the Handler to end
 * the loop.
 */
package com.solvino.market.appcommon.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.solvino.market.appcommon.utils.AppUtil;
import com.solvino.market.appcommon.utils.SharedPreferencesHelper;

import java.util.HashMap;
import java.util.Map;

public class LocalLifeLaunchService extends Service {

    /**
     * The no-argument Handler uses the looper of the creating thread, so the polling runnables run
     * on that thread.
     */
    private final Handler mHandler = new Handler();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, and recreating
        // it runs the activation check in onCreate again.
        return Service.START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 设备未激活时才开启轮询
        if(!(boolean)SharedPreferencesHelper.getInstance().getData("device.active", false)) {
            requestDeviceActiveListen();
            // 开启轮询
            executeDeviceActiveListen();
        }
    }

    @Override
    public void onDestroy() {
        // Each run schedules the next one, so clearing the queue here is the only thing that stops
        // polling.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    // 每隔10分钟轮询一次
    private void executeDeviceActiveListen() {
        // 600000 ms is 10 minutes. The first request runs right away in onCreate, and later ones
        // run at this interval.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestDeviceActiveListen();
                // 再次开启轮询
                executeDeviceActiveListen();
            }
        }, 600000L);
    }

    private void requestDeviceActiveListen() {
        Map<String, String> params = new HashMap<>();
        params.put("recommendId", AppUtil.getInstance().getBDID());
    }
}
