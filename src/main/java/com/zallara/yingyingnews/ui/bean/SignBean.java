/*
 * An error code and a message, both text, set only by parsing.
 */
package com.zallara.yingyingnews.ui.bean;

public class SignBean {

    private String errorCode;
    private String msg;

    public String getErrorCode() {
        return errorCode;
    }

    public String getMsg() {
        return msg;
    }
}
