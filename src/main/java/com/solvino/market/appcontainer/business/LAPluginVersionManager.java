package com.solvino.market.appcontainer.business;

import android.app.Activity;
import android.text.TextUtils;

import com.solvino.market.appcontainer.util.LAHelper;

import java.io.File;

/**
 * Installed state of the local web apps under LAConfig.getPluginRootPath.
 */
public class LAPluginVersionManager {

    /**
     * True when the web app appId is installed, i.e. its www/index.html (the page LABridgeActivity
     * opens for an app id) exists.
     */
    public static boolean isInstallPlugin(Activity activity, String appId) {
        if (activity == null || TextUtils.isEmpty(appId)) {
            return false;
        }
        File index = new File(LAHelper.getPluginPath(activity, appId) + File.separator + "www"
                + File.separator + "index.html");
        return index.isFile();
    }

    /**
     * True when the web app must be fetched from the server before it can be opened. This build
     * keeps no list of online versions, so that is the case exactly when no local copy exists.
     */
    public static boolean needSysnOnlineVersion(Activity activity, String appId) {
        return !isInstallPlugin(activity, appId);
    }
}
