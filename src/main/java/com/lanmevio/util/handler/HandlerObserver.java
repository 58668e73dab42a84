package com.lanmevio.util.handler;

import android.os.Message;

/**
 * Receives the messages handled for a screen; getName tells observers apart.
 */
public interface HandlerObserver {

    void handleMessage(Message msg);

    String getName();
}
