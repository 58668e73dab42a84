/*
 * Pairs a plugin's response with the callback id of the JavaScript call it answers.
 */
package com.solvino.market.appcontainer.business.jsondata;

/**
 * 插件执行返回消息类
 */
public class LAPluginResultInfo {

    public String callbackId;
    public ResponseDataInfo responseData;
}
