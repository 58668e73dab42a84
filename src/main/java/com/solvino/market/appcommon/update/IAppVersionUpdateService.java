/*
 * Service started with an optional "appType" extra, which replaces the stored type (CAPP by
 * default) and triggers checkVersion. checkVersion reads the user id for CAPP and the login id for
 * any other type. Binding isn't supported: onBind returns null.
 */
package com.solvino.market.appcommon.update;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.platform.helper.BaseSharedHelper;

public class IAppVersionUpdateService extends Service {

    public static final String CAPP = "CAPP";
    public static final String BAPP = "BAPP";
    private static final String TAG = "IAppVersionUpdateServic";
    private String appType = "CAPP";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent skips both the type update and the check.
        if (null != intent) {
            String type = intent.getStringExtra("appType");
            if (type != null) {
                appType = type;
            }
            checkVersion();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void checkVersion() {
        if (appType.equals(CAPP)) {
            BaseSharedHelper.getUserId();
        } else {
            BaseSharedHelper.getLoginId();
        }
    }

}
