/*
 * Holds a network status number; unlike most results here, it has no resultCode.
 */
package com.solvino.market.appcontainer.business.jsondata.plugininfo;

/**
 * 网络类型信息
 */
public class NetworkResultInfo {

    public NetworkResultInfo(int status) {
        this.status = status;
    }

    public int status;
}
