package com.zallara.yingyingnews.ui.bean;

/**
 * The whole gateway reply to a follow or unfollow posted outside Retrofit. errorCode is text:
 * "10000" is success.
 */
public class FollowBean {

    private String errorCode;
    private String msg;

    public String getErrorCode() {
        return errorCode;
    }

    public String getMsg() {
        return msg;
    }
}
