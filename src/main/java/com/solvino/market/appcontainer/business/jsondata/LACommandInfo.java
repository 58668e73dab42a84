/*
 * Holds one command that page JavaScript sends to native code, built from a JSON string.
 */
package com.solvino.market.appcontainer.business.jsondata;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * JS调用Native请求信息
 */
public final class LACommandInfo {
    /**
     * plugin方法 相当于命名空间
     */
    public String plugin = null;
    /**
     * method名称
     */
    public String handName = null;
    /**
     * js方法唯一标识
     */
    public String callbackId = null;
    /**
     * 响应数据
     */
    public JsonElement responseData = null;

    /**
     * The data must parse to a JSON object, or getAsJsonObject throws. The keys plugin, handName
     * and callbackId must be present, because a missing key makes get return null and the
     * getAsString call then fails. responseData may be absent and is then null.
     */
    public static LACommandInfo parse(JsonParser parser, String data) {
        LACommandInfo cmdInfo = new LACommandInfo();
        JsonObject jsonObject = parser.parse(data).getAsJsonObject();
        cmdInfo.plugin = jsonObject.get("plugin").getAsString();
        cmdInfo.handName = jsonObject.get("handName").getAsString();
        cmdInfo.callbackId = jsonObject.get("callbackId").getAsString();
        cmdInfo.responseData = jsonObject.get("responseData");
        return cmdInfo;
    }
}
