package com.platform;

public class BasicConfig {

    /**
     * The app's version name; BaseApplication.onCreate sets it from the package info.
     */
    public static String APP_VERSION = "";
}
