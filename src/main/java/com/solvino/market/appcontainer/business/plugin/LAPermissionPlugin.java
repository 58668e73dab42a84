/*
 * Answers the page's "permission/location" query by checking ACCESS_FINE_LOCATION through
 * PermissionManager. When it is not granted, a one-button dialog is also shown, and its button
 * opens this app's system details settings page. The result is sent at once, so the page learns
 * the current state without waiting for the user to act on the dialog.
 */
package com.solvino.market.appcontainer.business.plugin;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.solvino.market.appcommon.permission.PermissionManager;
import com.solvino.market.appcommon.view.dialog.BtnOneDialog;
import com.solvino.market.appcommon.view.dialog.DialogManager;
import com.solvino.market.appcontainer.annotation.PluginClassAnnotation;
import com.solvino.market.appcontainer.business.LABasePlugin;
import com.solvino.market.appcontainer.business.jsondata.LACommandInfo;
import com.solvino.market.appcontainer.business.jsondata.plugininfo.PermissionResultInfo;
import com.solvino.market.appcontainer.util.LAHelper;
import com.platform.BaseApplication;

@PluginClassAnnotation("permission")
public class LAPermissionPlugin extends LABasePlugin{

    @PluginAnnotation(handName = "location")
    public void location(LACommandInfo command)
    {
        boolean ret = PermissionManager.isApplyPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION);
        // The dialog only informs the user; the result below is posted whether or not the dialog
        // is shown or clicked.
        if(!ret) {
            DialogManager.get(mActivity, BtnOneDialog.class).show("定位服务未开启", "请在设置->授权管理中开启定位服务,本应用需要知道你的支付位置才能保护您的账户安全", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    // This settings action with a "package" URI built from the application's
                    // package name opens this app's detail page, where the permission can be
                    // granted.
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    Uri uri = Uri.fromParts("package", BaseApplication.context.getPackageName(), null);
                    intent.setData(uri);
                    mActivity.startActivity(intent);
                }
            }, "去开启");
        }
        // The outer code is always 0; the flag ret inside PermissionResultInfo carries the answer,
        // and it is false whenever the dialog was shown.
        LAHelper.executeNotifyPluginResult(mWebParent.getWebView(), LAHelper.getPluginResultInfoJson(command.callbackId, 0,  new PermissionResultInfo(0, ret), "operation succ"));

    }
    @Override
    protected void onCommand(LACommandInfo command) {

    }


}
