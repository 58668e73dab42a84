/*
 * Holds static request parameters for the app's HTTP API and configures an OkHttp client that
 * attaches them. The static block fills screen, OS, network, version and device values once, at
 * class load, reading BaseApplication.context at that moment. getParams builds a fresh map on
 * every call with app id, device id, device, version and user id, then addSignature adds a
 * timestamp and an MD5 signature of it. create sets timeouts, an interceptor that appends these
 * parameters to GET URLs, and a cookie jar backed by a persistent store.
 */
package com.lanmevio.net;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;

import com.lanmevio.util.MD5Util;
import com.lanmevio.util.NetUtil;
import com.solvino.market.appcommon.utils.DeviceUtils;
import com.solvino.market.appcommon.utils.PersistentCookieStoreForOkhttp3;
import com.platform.BaseApplication;
import com.platform.BasicConfig;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ApiClient {
    public static final String TAG = "[OKHTTP]";
    public static final String CURRENTTIME = "t";
    public static final String SIGNATURE = "s";
    public static final String CUR_PAGE = "curpage";
    public static final String USERID = "u";
    public static final String User_MOBILE = "mobile";
    public static final String oem = "AM";
    public static final String regcode = "250";
    public static final String provcode = "264";
    public static String DEVICE = "Android";
    public static String partner;


    public static String scheme = "https";


    public static String shopId = "";// 标记当前门店
    /**
     * Changed through setShopId and setUserId; userid is read on every getParams call, so a new
     * value applies to later requests.
     */
    public static String userid = "";// 用户id
    public static String deviceId;
    public static String screenwidth = "720";
    public static String screenheight = "1280";
    public static String osversion;
    public static String nettype;
    public static String apptype;
    public static String appversion;
    public static String COMMON_URL;
    public static String appid;

    /**
     * Filled once in the static block; as its own map it keeps the user id, timestamp and
     * signature of that moment and is not refreshed by setUserId.
     */
    public static HashMap<String, String> basicParam;

    // 信鸽push地址
    public static final String XG_HOST;
    static Context mContext;

    static {
        // System display metrics give the raw pixel size of the device screen, replacing the 720
        // by 1280 defaults at load time.
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        screenwidth = dm.widthPixels + "";
        screenheight = dm.heightPixels + "";
        osversion = String.valueOf(Build.VERSION.SDK_INT);
        nettype = NetUtil.getCurrentNetType(BaseApplication.context);
        apptype = "android";
        appversion = BasicConfig.APP_VERSION;
        COMMON_URL = "http://api.example/supfront/";
        appid = "YOUR_WECHAT_APP_ID";
        deviceId = DeviceUtils.getDeviceIdNew(BaseApplication.context);
        basicParam = getParams();
        // XG_HOST is the host part of COMMON_URL, so it follows that base address.
        XG_HOST = Uri.parse(COMMON_URL).getHost();
    }

    static HttpUrl.Builder addCommonParams(HttpUrl.Builder httpUrl) {
        // getParams stamps a new time and signature on each call, so every GET request carries its
        // own pair; HashMap iteration leaves the query parameter order unfixed.
        HashMap<String, String> params = getParams();
        for (String key : params.keySet()) {
            httpUrl.addQueryParameter(key, params.get(key));
        }
        return httpUrl;
    }

    public static HashMap<String, String> addParams(String key, String paramValue) {
        // Starts from a freshly signed map; a key equal to a common name, for example u, overrides
        // that value.
        HashMap<String, String> paramsTemp = getParams();
        paramsTemp.put(key, paramValue);
        return paramsTemp;
    }

    public static HashMap<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("appId", appid);
        params.put("deviceId", deviceId);
        params.put("device", DEVICE);
        params.put("appVersion", appversion);
        params.put(USERID, userid);
        addSignature(params);
        return params;
    }

    /**
     * 更新门店id
     *
     * @param shopID
     */
    public static void setShopId(String shopID) {
        shopId = shopID;
    }

    /**
     * 更新userid
     *
     * @param userId
     */
    public static void setUserId(String userId) {
        userid = userId;
    }

    /**
     * 创建用于网络请求的服务
     *
     * @param service Service接口
     */
    public static <S> S create(Class<S> service) {
        return create(COMMON_URL, service);
    }

    public static <S> S create(String baseUrl, Class<S> service) {
        // mContext is refreshed here and read later by both cookie jar callbacks.
        mContext = BaseApplication.context;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 设置超时时间
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                HttpUrl originalHttpUrl = request.url();
                // Only GET requests get the common query parameters; other methods keep their URL
                // as sent.
                HttpUrl authorizedUrl = "GET".equals(request.method()) ? addCommonParams(originalHttpUrl.newBuilder()).build() : originalHttpUrl.newBuilder().build();
                Request.Builder requestBuilder = request.newBuilder()
                        .url(authorizedUrl);

                return chain.proceed(requestBuilder.build());
            }
        });

        builder.cookieJar(new CookieJar() {
            @SuppressWarnings("ConstantConditions")
            @Override
            public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                // Each response cookie is added to the persistent store under the request URL;
                // loadForRequest returns what that store holds for a URL.
                for (Cookie cookie : cookies) {
                    PersistentCookieStoreForOkhttp3.getInstace(mContext).add(url, cookie);
                }

            }

            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {
                return PersistentCookieStoreForOkhttp3.getInstace(mContext).get(url);

            }
        });
        return null;
    }

    public static void addSignature(HashMap<String, String> params) {
        // The same millisecond string is both signed and sent under t, which pairs each signature
        // with its time.
        String currentTime = System.currentTimeMillis() + "";
        params.put(SIGNATURE, getSignatureStr(currentTime));
        params.put(CURRENTTIME, currentTime);
    }

    public static String getSignatureStr(String t) {
        // The signature is the MD5 of the timestamp with a fixed string appended after it.
        return MD5Util.md5((new StringBuilder()).append(t).append("YOUR_SIGNATURE_SALT").toString());
    }
}
