/*
 * Describes one routable page: its service, its name, its activity class, how URL query parameters
 * map to Intent extra keys and their types, and an optional precondition. Router keeps one
 * instance per page and copies it when a call-specific condition is added.
 */
package com.solvino.market.appcommon.router;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

public class RouterPageInfo {

    /**
     * 服务名
     */
    public String service;

    /**
     * 页面名
     */
    public String pageName;

    /**
     * 页面class完整路径
     */
    public String pageClass;

    /**
     * 页面的参数  key:参数名 value：参数名在intent中的key
     */
    public ArrayMap<String, String> paramsMap;

    /**
     * 页面的参数类型  key:参数名在intent中的key  value：参数类型
     */
    public ArrayMap<String, String> paramsType;

    /**
     * 前置判断条件
     */
    public String condition;

    public RouterPageInfo() {
    }

    public RouterPageInfo(String condition) {
        this.condition = condition;
    }

    /**
     * Both parameter maps get fresh containers, so changing the copy never changes the registered
     * instance; a null source map becomes an empty map.
     */
    public RouterPageInfo copyPageInfo() {
        RouterPageInfo info = new RouterPageInfo();
        info.service = this.service;
        info.pageName = this.pageName;
        info.pageClass = this.pageClass;
        info.condition = this.condition;
        info.paramsMap = new ArrayMap<>();
        copyArrayMap(this.paramsMap, info.paramsMap);
        info.paramsType = new ArrayMap<>();
        copyArrayMap(this.paramsType, info.paramsType);
        return info;
    }

    private void copyArrayMap(ArrayMap<String, String> source, ArrayMap<String, String> target) {
        if(source != null) {
            for (String key : source.keySet()) {
                target.put(key, source.get(key));
            }
        }
    }

    /**
     * When this is true, Router treats the page as not found and RouterUtils refuses to start it.
     */
    public boolean checkEmptyInfo() {
        return TextUtils.isEmpty(this.service) || TextUtils.isEmpty(this.pageName) || TextUtils.isEmpty(this.pageClass);
    }
}
