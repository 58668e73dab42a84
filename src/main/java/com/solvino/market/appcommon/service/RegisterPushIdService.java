/*
 * A started service that reads the stored push registration ID every time it receives a start
 * command and calls the registration request only when that ID is not empty. Returning
 * START_STICKY lets the system restart it after it is killed.
 */
package com.solvino.market.appcommon.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.solvino.market.appcommon.utils.SharedPreferencesHelper;
import com.solvino.market.appcommon.utils.StringUtil;

public class RegisterPushIdService extends Service {

    private String mRegId;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The value is read on every start command, so an ID saved between starts is used on the
        // next one.
        mRegId = (String) SharedPreferencesHelper.getInstance().getData("push_id_sp", "");
		if(!StringUtil.isEmpty(mRegId)) {
			requestRegisterPush();
		}
        return Service.START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    private void requestRegisterPush() {
    }

}
