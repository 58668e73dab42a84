/*
 * Application class that runs the base start-up, then the setInitUIStutas hook, and keeps a static
 * message buffer and display listener.
 */
package com.zalbemex.common;

import com.zalbemex.base.app.BaseApp;

public class CommonApp extends BaseApp {


    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after BaseApp's start-up, so an override sees that work done.
        setInitUIStutas();
    }


    public void setInitUIStutas() {

    }

    /**消息显示代理**/
    public interface MsgDisplayListener {
        void handle(String msg);
    }


    public static StringBuilder cacheMsg = new StringBuilder();
    public static MsgDisplayListener msgDisplayListener;



}
