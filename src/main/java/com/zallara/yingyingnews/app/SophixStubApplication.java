/*
 * Starts the Sophix hot-fix runtime as the process application and hands over to App, which the
 * nested entry stub names as the real application. Setup runs in attachBaseContext, before
 * onCreate: it configures SophixManager with the context, a version string and debug logging, then
 * initializes it. onCreate afterwards asks the manager to look for and load a newer patch, and
 * patch load results only reach the log.
 */
package com.zallara.yingyingnews.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import androidx.annotation.Keep;

import com.solvino.market.appcommon.utils.DeviceUtils;
import com.taobao.sophix.PatchStatus;
import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;

public class SophixStubApplication extends SophixApplication {
    private final String TAG = "SophixStubApplication";
    @Keep
    @SophixEntry(App.class)
    static class RealApplicationStub {
    }

    @Override
    public  void onCreate(){
        super.onCreate();
        SophixManager.getInstance().queryAndLoadNewPatch();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs here so the manager is initialized before onCreate below queries for a patch.
        initSophix();
    }

    private void initSophix() {
        String appVersion = DeviceUtils.getVersionName(this);
        try{
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            appVersion  = pInfo.versionName;
        }catch (Exception e){}
        Log.e("setAppVersion",appVersion+"");
        // Whatever the two lookups above produced is only logged; the version given to
        // setAppVersion is always App.VERSION_NAME.
        appVersion = App.VERSION_NAME;
        final SophixManager instance = SophixManager.getInstance();
        instance.setContext(this)
                .setAppVersion(appVersion)
                .setSecretMetaData(null, null, null)
                .setEnableDebug(true)
                .setEnableFullLog()
                .setPatchLoadStatusStub(new PatchLoadStatusListener() {
                    @Override
                    public void onLoad(final int mode, final int code, final String info, final int handlePatchVersion) {
                        // Only the success and relaunch codes are handled, and both only by
                        // logging; any other code is ignored. The relaunch case means the patch
                        // takes effect after the app restarts.
                        if (code == PatchStatus.CODE_LOAD_SUCCESS) {
                            Log.i(TAG, "sophix load patch success!");
                        } else if (code == PatchStatus.CODE_LOAD_RELAUNCH) {
                            Log.i(TAG, "sophix preload patch success. restart app to make effect.");
                        }
                    }
                }).initialize();
    }
}
