package com.solvino.market.appcommon.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.platform.BaseApplication;
import com.zalbemex.network.api.ServiceManager;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * App and device facts for request headers, and handing the HTTP session cookies to web pages.
 * Methods without a context read through BaseApplication.context and give "" (or 0) without it.
 */
public class AppUtil {

    private static AppUtil instance;

    public static synchronized AppUtil getInstance() {
        if (instance == null) {
            instance = new AppUtil();
        }
        return instance;
    }

    /**
     * Copies the cookies the HTTP client stored for url into the WebView cookie store, so a page
     * loaded from url carries the same session. http(s) URLs go through ServiceManager.toServer
     * first, as the web views load them.
     */
    public static void synCookiesSotre(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        String target = url;
        if (url.startsWith("http://") || url.startsWith("https://")) {
            target = ServiceManager.toServer(url);
        }
        HttpUrl httpUrl = HttpUrl.parse(target);
        if (httpUrl == null) {
            return;
        }
        List<Cookie> cookies = PersistentCookieStoreForOkhttp3.getInstace(context).get(httpUrl);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        for (Cookie cookie : cookies) {
            cookieManager.setCookie(target, cookie.toString());
        }
        cookieManager.flush();
    }

    private PackageInfo getPackageInfo() {
        Context context = BaseApplication.context;
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    @SuppressWarnings("deprecation")
    public int getVersioCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getPhoneModel() {
        return Build.MODEL;
    }

    /**
     * The device name the user set, or the model when there is none.
     */
    public String getDeviceName() {
        Context context = BaseApplication.context;
        if (context != null) {
            String name = Settings.Global.getString(context.getContentResolver(), "device_name");
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        }
        return Build.MODEL;
    }

    public String getDeviceId(Context context) {
        return DeviceUtils.getDeviceIdNew(context);
    }

    /**
     * The channel the app was published through: meta-data "CHANNEL" of the application.
     */
    public String getAppSource(Context context) {
        return getMetaData(context, "CHANNEL");
    }

    /**
     * The id of the promoter the app was installed through: meta-data "BDID" of the application.
     */
    public String getBDID() {
        return getMetaData(BaseApplication.context, "BDID");
    }

    private String getMetaData(Context context, String key) {
        if (context == null) {
            return "";
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(key) != null) {
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // own package; cannot happen
        }
        return "";
    }

    /**
     * Turns an image name from a page into something GlideUtil.loadLocalImg can load: a drawable
     * of the app with that name becomes its android.resource URI; paths and URIs are returned as
     * they are.
     */
    public String generateImage(String name) {
        Context context = BaseApplication.context;
        if (context == null || TextUtils.isEmpty(name) || name.contains("/") || name.contains(":")) {
            return name;
        }
        String resName = name;
        int dot = resName.lastIndexOf('.');
        if (dot > 0) {
            resName = resName.substring(0, dot);
        }
        int resId = context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
        if (resId == 0) {
            resId = context.getResources().getIdentifier(resName, "mipmap", context.getPackageName());
        }
        if (resId == 0) {
            return name;
        }
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + resId;
    }
}
