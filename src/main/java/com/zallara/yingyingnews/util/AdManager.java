package com.zallara.yingyingnews.util;

import android.content.Context;

import com.zallara.yingyingnews.ui.bean.AdInfoBean;

/**
 * Holds the splash ad that the ads.splash response delivered for this launch.
 */
public class AdManager {
    private static AdManager instance;
    private AdInfoBean adInfoBean;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * A new process starts without an ad; SplashActivity asks for the current one.
     */
    public void initOnApplicationCreate(Context context) {
        adInfoBean = null;
    }

    public AdInfoBean getAdInfoBean() {
        return adInfoBean;
    }

    public void setAdInfoBean(AdInfoBean adInfoBean) {
        this.adInfoBean = adInfoBean;
    }

    public void clearData() {
        adInfoBean = null;
    }
}
