/*
 * Base response fields (status, message, next action) shared by AppVersion and GetLoginAuthData.
 */
package com.solvino.market.appcommon.model;

import com.lanmevio.entry.data.Entry;

/**
 * description: (http返回的通用数据结构,基类)
 */
public class HttpResponseCommonData extends Entry {
    public String stat;
    public String msg;
    public String nextActon;
}
