package com.zallara.yingyingnews.ui.mimc;

/**
 * The wrapper some IM payloads come in: payload holds the bytes of the message body.
 */
public class Msg {
    private byte[] payload;

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }
}
