/*
 * Holds one eagerly built instance that forwards route paths to ARouter.
 */
package com.zalbemex.common.utils.arouter;

import com.alibaba.android.arouter.launcher.ARouter;

public class ArouterUtils {

    private static final ArouterUtils instance = new ArouterUtils();

    private ArouterUtils() {
    }

    public static ArouterUtils getInstance() {
        return instance;
    }

    /**
     * Opens the page registered under the path.
     */
    public Object navigation(String path) {
        // Navigates without a context and returns what ARouter's navigation returns.
        return ARouter.getInstance().build(path).navigation();
    }
}
