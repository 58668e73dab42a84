/*
 * Persists string key/value pairs for the page under the "cache" plugin through
 * SharedPreferencesHelper. save stores "data" under "key", and get reads the value back and
 * returns it in a LocalCacheResultInfo under the command's callbackId.
 */
package com.solvino.market.appcontainer.business.plugin;

import com.google.gson.annotations.SerializedName;
import com.solvino.market.appcommon.utils.JxString;
import com.solvino.market.appcommon.utils.SharedPreferencesHelper;
import com.solvino.market.appcontainer.annotation.PluginClassAnnotation;
import com.solvino.market.appcontainer.business.LABasePlugin;
import com.solvino.market.appcontainer.business.jsondata.LACommandInfo;
import com.solvino.market.appcontainer.business.jsondata.plugininfo.ResultCodeInfo;
import com.solvino.market.appcontainer.util.JsonHelper;
import com.solvino.market.appcontainer.util.LAHelper;

@PluginClassAnnotation("cache")
public class LALocalCachePlugin extends LABasePlugin {

    @PluginAnnotation(handName = "save")
    public void save(LACommandInfo command)
    {
        String key = JsonHelper.getStringFromJsonElem(command.responseData, "key");
        String value = JsonHelper.getStringFromJsonElem(command.responseData, "data");

        // Both key and value must pass JxString.isNullString, otherwise the call is dropped
        // silently; save sends no result in either case.
        if(!JxString.isNullString(key) && !JxString.isNullString(value))
        {
            SharedPreferencesHelper.getInstance().saveData(key, value);
        }
    }

    @PluginAnnotation(handName = "get")
    public void get(LACommandInfo command)
    {
        String key = JsonHelper.getStringFromJsonElem(command.responseData, "key");

        // With a missing key no result is sent, so the page's callback does not fire.
        if(!JxString.isNullString(key))
        {
            // A missing entry reads back as "" through the passed default, and the null check
            // turns a null value into "", so the page always gets a string.
            String value = (String)SharedPreferencesHelper.getInstance().getData(key, "");
            LAHelper.executeNotifyPluginResult(mWebParent.getWebView(), LAHelper.getPluginResultInfoJson(command.callbackId, 0,  new LocalCacheResultInfo(0, (value == null ? "" : value)), ""));
        }
    }

    protected void onCommand(LACommandInfo command) {

    }

    /**
     * Adds the stored string, serialised as "data", to the code carried by ResultCodeInfo.
     */
    public static class LocalCacheResultInfo extends ResultCodeInfo
    {

        public LocalCacheResultInfo(int code,String data) {
            super(code);

            this.data = data;
        }

        @SerializedName("data")
        public String data;

    }
}
