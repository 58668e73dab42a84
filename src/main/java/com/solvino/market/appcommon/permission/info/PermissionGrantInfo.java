/*
 * Plain holder that PermissionFragment creates, one per permission. Its granted flag comes from
 * the earlier check or from the user's answer.
 */
package com.solvino.market.appcommon.permission.info;

/**
 * Whether one requested permission was granted.
 */
public class PermissionGrantInfo {

    public String permission;
    public boolean granted;

    public PermissionGrantInfo(String permission, boolean granted) {
        this.permission = permission;
        this.granted = granted;
    }
}
