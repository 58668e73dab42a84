package com.zalbemex.base.app;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.hawk.Hawk;
import com.solvino.market.appcontainer.activitymanager.BaseStackApplication;
import com.zalbemex.base.utils.TokenManager;

/**
 * The application base: sets up the routing, the Hawk store and the saved login before any screen
 * starts. It is a BaseStackApplication, as the bridge container's pages expect of the application.
 */
public class BaseApp extends BaseStackApplication {

    private static BaseApp appInstance;

    public static BaseApp getAppInstance() {
        return appInstance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        appInstance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appInstance = this;
        ARouter.init(this);
        Hawk.init(this).build();
        // The token and user saved in Hawk, so a login outlives a restart.
        TokenManager.getInstance().initOnApplicationCreate(this);
    }
}
