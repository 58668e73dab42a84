/*
 * Version-check response that adds update flags, version, link and message to the common status
 * fields.
 */
package com.solvino.market.appcommon.model;

public class AppVersion extends HttpResponseCommonData {

    public boolean update;
    public String version;
    public String updateUrl;
    public boolean forceUpdate;
    public String updateMsg;
}
