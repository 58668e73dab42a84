package com.platform.data;

/**
 * Why a request failed; msgType picks the text ErrorHelper shows (-14 network request error,
 * anything else program error).
 */
public class MsgTO {

    public int msgType;

    public MsgTO(int msgType) {
        this.msgType = msgType;
    }
}
