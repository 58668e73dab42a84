/*
 * Callback that BaseAct.requestPermission runs once the permission request is granted.
 */
package com.zalbemex.base.app;

public interface RequestPermissionListener {
    void onPermissionGranted();
}
