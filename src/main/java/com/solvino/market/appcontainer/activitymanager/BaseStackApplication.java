package com.solvino.market.appcontainer.activitymanager;

import com.platform.BaseApplication;

/**
 * Application base of apps that host the bridge container; it gives the stack of container pages.
 */
public class BaseStackApplication extends BaseApplication {

    public ActivityStackManager getActivityStackManager() {
        return ActivityStackManager.getInstance();
    }
}
