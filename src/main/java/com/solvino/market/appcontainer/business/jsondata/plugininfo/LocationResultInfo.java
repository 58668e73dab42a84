/*
 * Location plugin result carrying a result code, with latitude and longitude stored as strings.
 */
package com.solvino.market.appcontainer.business.jsondata.plugininfo;

public class LocationResultInfo extends ResultCodeInfo {

    public String lat;
    public String lon;

    public LocationResultInfo(int resultCode, String lat, String lon) {
        super(resultCode);
        this.lat = lat;
        this.lon = lon;
    }
}
