package com.zalbemex.network.bean;

import com.google.gson.JsonElement;

/**
 * The gateway's reply: {"errorCode":"10000","msg":"...","stat":"ok","data":...}. errorCode
 * "10000" is success. data is kept as the JSON read, whatever T the service declares, so numbers
 * and strings reach the screens unchanged.
 */
public class ResponseBean<T> {

    public static final String SUCCESS = "10000";

    private String errorCode;

    private String msg;

    private JsonElement data;

    public String getErrorCode() {
        return errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public JsonElement getData() {
        return data;
    }

    public boolean isSuccess() {
        return SUCCESS.equals(errorCode);
    }
}
