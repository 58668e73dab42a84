package com.zallara.yingyingnews.ui.bean;

public class SignBean {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
