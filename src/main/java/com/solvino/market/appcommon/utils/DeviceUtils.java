/*
 * Static device and app queries: display size and dp conversion from the system resources, build
 * fields, the app's version name, network state and a persisted install id. Pixel helpers need no
 * Context; the Context-based ones return "" or false for a null context instead of throwing.
 * getDeviceIdNew reads its preferences first and only falls back to ANDROID_ID or a random id on a
 * miss, storing whichever it picks.
 */
package com.solvino.market.appcommon.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceUtils {

    /**
     * Screen width in pixels.
     */
    public static int deviceWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds to nearest for positive values: 10 dp at density
        // 2.75 is 27.5 + 0.5 = 28.0, giving 28. Negative input truncates toward zero, so -1 dp
        // gives -2.25 and then -2.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(int dp) {
        // Forwarding to the float version keeps both overloads rounding the same way.
        return dp2px((float) dp);
    }

    /**
     * Android release, e.g. "15".
     */
    public static String getBuildVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /**
     * The app's version name, "" if unknown.
     */
    public static String getVersionName(Context context) {
        if (context == null) {
            return "";
        }
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName can be null in the package info, so it is mapped to "" like the failure
            // case.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * A stable id of this install: ANDROID_ID when the system has one, otherwise a random id made
     * once and kept in the "device_info" preferences. "" without a context.
     */
    public static String getDeviceIdNew(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences("device_info", Context.MODE_PRIVATE);
        String deviceId = prefs.getString("device_id", "");
        // A stored id wins, so ANDROID_ID is read only on the first call or after the preferences
        // are cleared.
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(deviceId)) {
            // A UUID without its dashes is 32 hex characters.
            deviceId = UUID.randomUUID().toString().replace("-", "");
        }
        // apply writes in the background; the id is returned at once, before the write finishes.
        prefs.edit().putString("device_id", deviceId).apply();
        return deviceId;
    }

    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when there is no default network, which counts as not
        // connected.
        return info != null && info.isConnected();
    }
}
