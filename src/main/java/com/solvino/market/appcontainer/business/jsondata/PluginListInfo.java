/*
 * Plain holder for a plugin list: status flags, an error message, a white host string and a map of
 * each plugin's name, id and version.
 */
package com.solvino.market.appcontainer.business.jsondata;

import java.util.HashMap;

public class PluginListInfo {

    public boolean overdue;//过期
    public boolean succ;
    public boolean bdtj;
    public String whitehost;//白名单
    /**
     * Starts as an empty map rather than null.
     */
    public HashMap<String, PluginVersionInfo> items = new HashMap<String, PluginVersionInfo>();//列表
    public boolean is_succ;
    public boolean timeout;
    public String err_msg;

    /**
     * plugin version info
     */
    public static class PluginVersionInfo {
        public String appname;//name
        public String appid;//appid
        public String appversion;//version
    }
}
