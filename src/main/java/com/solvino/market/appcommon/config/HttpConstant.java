/*
 * Holds the server endpoints and per-device request values. The static block picks the endpoints
 * once, from LogUtil.isDebug, when the class loads. The device fields are computed once at class
 * initialisation through AppUtil. FROM_ACTION and PUSH_TOKEN are mutable statics, changed through
 * the singleton's setters.
 */
package com.solvino.market.appcommon.config;

import com.solvino.market.appcommon.Application;
import com.solvino.market.appcommon.utils.AppUtil;
import com.solvino.market.appcommon.utils.LogUtil;

/**
 * 网络请求需要的常量
 */
public class HttpConstant {

    /**
     * These are assigned only in the static block below. Changing LogUtil.isDebug after this class
     * loads does not switch environments.
     */
    public static String SERVER;
    public static String SERVER_IP;
    public static String AMAP_SERVER;
    public static String AMAP_SEARCH;
    public static String UPLOAD_SERVER;
    public static String APP_VERSION_UPDATE;

    static {
        // 调试时使用测试环境，否则使用生产环境
        if (LogUtil.isDebug) {
            SERVER = "http://192.168.6.222:8888/shopfront/gateway.do";
            SERVER_IP = "192.168.6.222";
            AMAP_SERVER = "http://restapi.amap.com/v3/geocode/regeo?output=json";
            AMAP_SEARCH = "http://restapi.amap.com/v3/place/text?";
            UPLOAD_SERVER = "http://192.168.6.222:8888/shopfront/imageUpload.do";
            APP_VERSION_UPDATE = "http://192.168.6.132:8585/supfront/version/update.do";
        } else {
            SERVER = "http://market-api.example/shopfront/gateway.do";
            SERVER_IP = "market-api.example";
            AMAP_SERVER = "http://restapi.amap.com/v3/geocode/regeo?output=json";
            AMAP_SEARCH = "http://restapi.amap.com/v3/place/text?";
            UPLOAD_SERVER = "http://market-api.example/shopfront/imageUpload.do";
            APP_VERSION_UPDATE = "http://market-api.example/shopfront/androidversion.do";
        }
    }

    public static final String BAPP = "BAPP";
    public static final String CAPP = "CAPP";
    public static final String CHANNEL = "CHANNEL";

    public static final String SUCCESS = "ok";
    public static final String FAIL = "fail";
    public static final String TIME_OUT = "timeout";
    public static final String DEVICE = "ANDROID";

    /**
     * These finals are fixed at class load, so a value that changes later, such as the channel, is
     * not picked up.
     */
    public static final String OS_VERSION = AppUtil.getInstance().getOsVersion();
    /**
     * Reads Application.getInstance(), so this class must not load before Application.onCreate has
     * stored the instance.
     */
    public static final String TOKEN = AppUtil.getInstance().getDeviceId(Application.getInstance());
    public static final String MOBILE_TYPE = AppUtil.getInstance().getPhoneModel();
    public static final String APP_VERION = AppUtil.getInstance().getVersionName();
    public static final String APP_SOURCE = AppUtil.getInstance().getAppSource(Application.getInstance());//APP 渠道号
    public static final int APP_CODE = AppUtil.getInstance().getVersioCode();
    public static final String DEVICE_NAME = AppUtil.getInstance().getDeviceName();


    /**
     * Keeps "MAIN_100" until setFromAction changes it. Every reader sees the newest value.
     */
    public static String FROM_ACTION = "MAIN_100"; // 跳转入口
    public static String PUSH_TOKEN; // 推送token

    private static HttpConstant instance;


    /**
     * The instance holds no fields of its own. Its setters only write the shared statics above.
     */
    public static synchronized HttpConstant getInstance() {
        if (instance == null) {
            instance = new HttpConstant();
        }
        return instance;
    }

    public void setFromAction(String action) {
        FROM_ACTION = action;
    }

    public void setPushToken(String token) {
        PUSH_TOKEN = token;
    }

}
