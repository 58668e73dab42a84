/*
 * Carries a text message's text as one string that can be read and set.
 */
package com.zallara.yingyingnews.ui.mimc.bean;

public class TextMsgBody {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
