package com.solvino.market.appcontainer.business;

import android.content.Context;

import java.io.File;

/**
 * Settings of the bridge container.
 */
public class LAConfig {

    /**
     * Prints the stack traces of container errors.
     */
    public static boolean DEBUG_FLAG = false;

    /**
     * The activity LABridgeActivity.getIntent opens.
     */
    public static Class<?> CLASS_CONTAINER = LABridgeActivity.class;

    /**
     * Regular expression a non-http URL must match at its start to be loaded by a bridge page;
     * only local files may be loaded, and LASecurityImp further limits them to the app's files.
     */
    public static String PATTERN_WHITE_URL = "file://";

    /**
     * Version of the container reported to pages.
     */
    public static String PLUGIN_CONTAINER_VERSION = "1.0.0";

    /**
     * Sets the container activity; null keeps the current one (LABridgeActivity by default).
     */
    public static void init(Class<?> containerClass) {
        if (containerClass != null) {
            CLASS_CONTAINER = containerClass;
        }
    }

    /**
     * Directory under the app's files that holds the installed web apps, one folder per app id.
     */
    public static String getPluginRootPath(Context ctx) {
        return ctx.getFilesDir().getAbsolutePath() + File.separator + "plugins";
    }
}
