package com.solvino.market.appcontainer.business.jsondata;

import com.google.gson.JsonElement;

/**
 * Gateway reply handed back to the page by the controller plugin's requestApi: the envelope with
 * its data kept as raw JSON.
 */
public class CzBean {

    public String errorCode;
    public String msg;
    public String stat;
    public JsonElement data;
}
