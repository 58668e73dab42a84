package com.platform;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Application base of the platform screens. It publishes the application context, fills
 * BasicConfig.APP_VERSION and keeps whether the app is in the foreground (set by the screens).
 */
public class BaseApplication extends Application {

    public static Context context;

    private static boolean active = false;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            if (info.versionName != null) {
                BasicConfig.APP_VERSION = info.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The own package is always installed; the default version stays.
        }
    }

    public static boolean isActive() {
        return active;
    }

    public static void setActive(boolean isActive) {
        active = isActive;
    }
}
