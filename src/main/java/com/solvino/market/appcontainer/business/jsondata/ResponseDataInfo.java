/*
 * Result of one plugin call: a numeric code, an arbitrary response object and a message.
 */
package com.solvino.market.appcontainer.business.jsondata;

public class ResponseDataInfo
{
    /**
     * 0 means success, 1 to 3 name argument, plugin and method errors, and 9999 is the unknown
     * code.
     */
    public static final int CODE_PLUGIN_RESULT_SUCC = 0;
    public static final int CODE_PLUGIN_RESULT_ARGS_ERROR = 1;
    public static final int CODE_PLUGIN_RESULT_PLUGIN_ERROR = 2;
    public static final int CODE_PLUGIN_RESULT_METHOD_ERROR = 3;
    public static final int CODE_UNKNOW = 9999;

    public int code = 0;
    public Object response;
    public String message;

    public ResponseDataInfo(int code, Object resp, String msg) {
        this.code = code;
        response = resp;
        message = msg;
    }
}
