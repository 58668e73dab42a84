/*
 * Permission request result; response stays false when only the code is given, and otherwise holds
 * the state passed in.
 */
package com.solvino.market.appcontainer.business.jsondata.plugininfo;

/**
 * 权限请求结果
 */
public class PermissionResultInfo extends ResultCodeInfo {

    public PermissionResultInfo(int resultCode) {
        super(resultCode);
    }

    public PermissionResultInfo(int resultCode, boolean state) {
        super(resultCode);
        this.response = state;
    }

    public boolean response;
}
