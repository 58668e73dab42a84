/*
 * Exposes device functions to the page under the "device" plugin name: device info, network
 * status, vibration, shake detection and location. Each handler reads its arguments from
 * command.responseData. Handlers that answer send the reply through
 * LAHelper.executeNotifyPluginResult with the command's callbackId, so the page can match each
 * reply to its request. Shake detection keeps a ShakeHelper in mShaker between calls. Both
 * enableshake and getLocation hand the same lifecycle listener to the web parent, so activity
 * resume and pause drive the shaker and stop ends location updates.
 */
package com.solvino.market.appcontainer.business.plugin;

import android.app.Service;
import android.location.Location;
import android.os.Vibrator;

import com.solvino.market.appcontainer.annotation.PluginClassAnnotation;
import com.solvino.market.appcontainer.business.LABasePlugin;
import com.solvino.market.appcontainer.business.LABridgeActivity;
import com.solvino.market.appcontainer.business.jsondata.LACommandInfo;
import com.solvino.market.appcontainer.business.jsondata.plugininfo.LocationResultInfo;
import com.solvino.market.appcontainer.business.jsondata.plugininfo.NetworkResultInfo;
import com.solvino.market.appcontainer.util.JsonHelper;
import com.solvino.market.appcontainer.util.LAHelper;
import com.solvino.market.appcontainer.util.LALocationManager;
import com.solvino.market.appcontainer.util.ShakeHelper;
import com.solvino.market.appcontainer.util.YYDeviceHelper;

@PluginClassAnnotation("device")
public class LADevicePlugin extends LABasePlugin {

    /**
     * Non-null only while shaking is enabled; enableshake and the lifecycle listener both test it
     * for null before forwarding onResume or onPause.
     */
    private ShakeHelper mShaker = null;

    @PluginAnnotation(handName = "deviceInfo")
    public void deviceInfo(LACommandInfo command)
    {
        // The info is built from the application context, then its cVersion is overwritten with
        // the client version read from the activity before it is serialised.
        YYDeviceHelper.YYDeviceInfo info = YYDeviceHelper.getDeviceInfo(this.mActivity.getApplicationContext());
        info.cVersion = LAHelper.getWinClientVersion(mActivity);
        LAHelper.executeNotifyPluginResult(mWebParent.getWebView(), LAHelper.getPluginResultInfoJson(command.callbackId, 0, info, "读取设备信息结果"));

    }

    @PluginAnnotation(handName = "networkStatus")
    public void networkStatus(LACommandInfo command)
    {
        // The raw int is wrapped in NetworkResultInfo so the page receives it inside a result
        // object.
        int networkStatus = YYDeviceHelper.getNetWorkStatus(mActivity.getApplicationContext());
        NetworkResultInfo ri = new NetworkResultInfo(networkStatus);
        LAHelper.executeNotifyPluginResult(mWebParent.getWebView(), LAHelper.getPluginResultInfoJson(command.callbackId, 0, ri, "读取网络信息结果"));
    }

    @PluginAnnotation(handName = "vibrate")
    public void vibrate(LACommandInfo command)
    {
        // The duration is read from "time", with 300 passed as the default; Vibrator.vibrate(long)
        // takes milliseconds, so {"time":500} vibrates for half a second.
        int time = JsonHelper.getIntFromJsonElem(command.responseData, "time", 300);
        Vibrator vibrator = (Vibrator) mActivity.getSystemService(Service.VIBRATOR_SERVICE);
        // No result is posted back, so the page's callback for vibrate is never invoked from here.
        vibrator.vibrate(time);
    }

    @PluginAnnotation(handName = "enableshake")
    public void enableshake(LACommandInfo command)
    {
        // false is passed as the default, so a call without "enable" takes the disable branch.
        boolean enable = JsonHelper.getBoolFromJsonElem(command.responseData, "enable", false);
        if(enable)
        {
            //如果开启
            if(this.mShaker == null)
            {
                // Creating the helper only when mShaker is null means a repeated enable neither
                // builds a second ShakeHelper nor re-attaches the listeners.
                this.mShaker = new ShakeHelper(mActivity);

                mWebParent.setOnNotifyPluginEventListener(onActivityLifeCycleListener);
                this.mShaker.setOnShakeListener(mOnShake);
                // Called here so the shaker starts at once rather than waiting for the next
                // activity onResume.
                this.mShaker.onResume();
            }
        }
        else
        {
            //如果关闭
            if(this.mShaker != null)
            {
                // Pausing before dropping the reference stops the helper, and the null makes later
                // lifecycle onResume calls do nothing, so shaking stays off.
                this.mShaker.onPause();
                this.mShaker = null;
            }
        }
    }

    @PluginAnnotation(handName = "getLocation")
    public void getLocation(final LACommandInfo command)
    {
        // Attaching the listener ties the location request to the activity: its onStop stops the
        // location manager.
        mWebParent.setOnNotifyPluginEventListener(onActivityLifeCycleListener);
        LALocationManager.getInstance(mActivity).startLocation(new LALocationManager.LALocationListener() {
            @Override
            public void onCurrentLocation(Location location) {

                // A null location is reported as inner code 1 with no coordinates, but the outer
                // result code is 0 in both branches, so the page must read the inner code.
                if (location != null)
                {
                    // Coordinates are sent as strings through concatenation, so 31.2304 becomes
                    // "31.2304".
                    String latitude = location.getLatitude() + "";
                    String longitude = location.getLongitude() + "";

                    LAHelper.executeNotifyPluginResult(mWebParent.getWebView(), LAHelper.getPluginResultInfoJson(command.callbackId, 0, new LocationResultInfo(0,latitude,longitude), "定位成功"));

                }else{
                    LAHelper.executeNotifyPluginResult(mWebParent.getWebView(), LAHelper.getPluginResultInfoJson(command.callbackId, 0, new LocationResultInfo(1,null,null), "定位失败"));

                }
            }
        });
    }
    @Override
    protected void onCommand(LACommandInfo command) {

    }

    /**
     * Shared by enableshake and getLocation. Resume and pause only touch mShaker, while onStop
     * stops location updates whichever handler attached the listener.
     */
    private LABridgeActivity.OnNotifyPluginEventListener onActivityLifeCycleListener =
            new LABridgeActivity.OnNotifyPluginEventListener() {
                @Override
                public void onResume() {
                    if(mShaker != null)
                        mShaker.onResume();
                }

                @Override
                public void onPause() {
                    if(mShaker != null)
                        mShaker.onPause();
                }

                @Override
                public void onStop() {
                    LALocationManager.getInstance(mActivity).stopLocation();
                }
            };

    /**
     * Each shake fires the "ondeviceshake" event with no payload rather than a callback result, so
     * it is not tied to any command's callbackId.
     */
    private ShakeHelper.OnDeviceShakeListener mOnShake = new ShakeHelper.OnDeviceShakeListener() {
        @Override
        public void onShake() {
            LAHelper.executeNotifyEvent(mWebParent.getWebView(), "ondeviceshake", null);
        }
    };
}
