/*
 * Application subclass whose onCreate sets up, in a fixed order, HTTP clients, update checks, MIMC
 * logging, a video cache proxy, plugins, analytics, pull-to-refresh defaults, sharing, push
 * registration and crash reporting. It keeps a static reference to itself for getAppContext and
 * exposes a lazily built HttpProxyCacheServer through getProxy. When push registration succeeds,
 * the device token is stored in a static field and posted on the RxBus. Notification taps are
 * routed through RouterUtils by their jumpUrl extra. MIMC log output goes to android.util.Log at
 * DEBUG level; file saving stays off because no save path is set here.
 */
package com.zallara.yingyingnews.app;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.multidex.MultiDex;

import com.danikula.videocache.HttpProxyCacheServer;
import com.solvino.market.appcontainer.business.LAPluginManager;
import com.solvino.market.appcontainer.security.LASecurityImp;
import com.zalbemex.base.app.RouterUtils;
import com.zalbemex.base.utils.QnUploadHelper;
import com.zalbemex.base.utils.RxBusMessage;
import com.zalbemex.base.utils.RxBusUtil;
import com.zalbemex.common.CommonApp;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.xiaomi.msg.logger.Logger;
import com.xiaomi.msg.logger.MIMCLog;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.zallara.yingyingnews.BuildConfig;
import com.zallara.yingyingnews.R;
import com.solvino.market.appcontainer.business.plugin.LAControllerPlugin;
import com.zallara.yingyingnews.ui.plugin.LALoginPlugin;
import com.zallara.yingyingnews.ui.plugin.LASharePlugin;
import com.zallara.yingyingnews.util.AdManager;
import com.zallara.yingyingnews.util.OKHttpUpdateHttpService;
import com.zallara.yingyingnews.util.ToastUtil;
import com.zallara.yingyingnews.util.smartRefresh.ClassicsFooters;
import com.zallara.yingyingnews.util.smartRefresh.ClassicsHeaders;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class App extends CommonApp{
    private HttpProxyCacheServer proxy;
    /**
     * Casts the application context to App, so it works only when this class is the registered
     * Application; the proxy is built on the first call and cached on that instance.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        App app = (App) context.getApplicationContext();
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }
    private HttpProxyCacheServer newProxy() {
        // Cache limits are 200 MB (1024 * 1024 * 200 = 209715200 bytes) and 2 files.
        return new HttpProxyCacheServer.Builder(this)
                .maxCacheSize(1024 * 1024 * 200)       // 200 MB for cache
                .maxCacheFilesCount(2)
                .build();
    }
    public static int APP_COUNT;
    private static final String TAG = App.class.getName();
    private Handler handler;
    private static App mApp;
    /**
     * Empty string until push registration succeeds; the register callback in initUpush sets it.
     */
    public static String mDeviceToken = "";

    public static final String UPDATE_STATUS_ACTION = "com.umeng.message.example.action.UPDATE_STATUS";

    public static String VERSION_CODE = String.valueOf(BuildConfig.VERSION_CODE);   // 版本号

    public static String VERSION_NAME = BuildConfig.VERSION_NAME;    // 版本名称

    @Override
    public void onCreate() {
        super.onCreate();

        MultiDex.install(this);

        initOKHttpUtils();
        //关于app升级需要实现的一些功能
        initUpdate();
        //小米 MIMC 日志
        initMimc();
        // mApp is assigned only after the first three initializers, so getAppContext returns null
        // if they call it.
        mApp = this;


        // Builds the cache proxy now, so later getProxy calls return the cached instance.
        getProxy(this);

        initPlugin();

        AdManager.getInstance().initOnApplicationCreate(this);

        // 初始化 TalkingData 统计
        TCAgent.init(getApplicationContext(), "YOUR_TALKINGDATA_APP_ID", BuildConfig.FLAVOR);
        // Uncaught exceptions are also reported through TalkingData, in addition to the
        // CrashReport set up at the end of onCreate.
        TCAgent.setReportUncaughtExceptions(true);



        // Default header and footer factories apply to SmartRefreshLayout instances created after
        // this point; the header uses a transparent primary color and a gray accent.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColorsId(android.R.color.transparent,R.color.res_gray_888);
            return new ClassicsHeaders(context);
        });
        QnUploadHelper.init("",""); // 七牛上传
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            return new ClassicsFooters(context).setDrawableSize(20);
        });
        //打印友盟日志
        Config.DEBUG = true;
        initUpush();
        //初始化友盟分享，key 在友盟后台可以得到
        UMShareAPI.get(this);
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");

        /****************七牛配置********************/
        Configuration config = new Configuration.Builder()
                    .chunkSize(512 * 1024)
                    .putThreshhold(1024 * 1024)
                    .connectTimeout(10)
                    .useHttps(true)
                    .responseTimeout(60)
                    .zone(FixedZone.zone0)
                    .build();
        // Uses the configuration above: HTTPS, 512 KB chunks for files over 1 MB, a 10-second
        // connect timeout, a 60-second response timeout and fixed zone0.
        UploadManager uploadManager = new UploadManager(config);
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", true);
    }

    /**
     * Initializes the security layer, then registers the login, share and controller plugin
     * classes with the shared plugin manager.
     */
    private void initPlugin() {
        LASecurityImp.init(this);
        LAPluginManager.getInstance().addPlugin(LALoginPlugin.class);
        LAPluginManager.getInstance().addPlugin(LASharePlugin.class);
        LAPluginManager.getInstance().addPlugin(LAControllerPlugin.class);
    }


     // 允许应用程序覆盖基本上下文的方法
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before onCreate, so that classes from secondary dex
        // files can load during startup.
        MultiDex.install(base);
    }


    private void initUmengPush() {
        /**
         * 第一个参数是上下文，不能为空
         * 第二个参数是友盟 key
         * 第三个参数是渠道名称
         * 第四个参数设备类型，可选值为：UMConfigure.DEVICE_TYPE_PHONE 手机 UMConfigure.DEVICE_TYPE_BOX 盒子，默认为手机
         * 第五个参数是 Push secret, 传入""或null 表示不使用此功能
         */
        UMConfigure.setLogEnabled(true);// 若集成了push组件，Log日志的打印必须在init()前执行

        UMConfigure.init(this
                , "YOUR_UMENG_APP_KEY"// AppKey
                , BuildConfig.FLAVOR // 渠道号
                , UMConfigure.DEVICE_TYPE_PHONE // 设备类型
                , "YOUR_UMENG_PUSH_SECRET"); //  push secret.

        PushAgent mPushAgent = PushAgent.getInstance(this); // 获取实例

        // Registration is asynchronous; these callbacks only log the token or the two failure
        // strings, unlike initUpush, which also stores and broadcasts the token.
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String s) {  // s = DeviceToken
                Log.i("UM_PUSH", "注册成功：deviceToken：-------->  " + s);
            }

            @Override
            public void onFailure(String s, String s1) {
                Log.e("UM_PUSH", "注册失败：-------->  " + "s:" + s + ",s1:" + s1);
            }
        });
    }
    /**
     * Returns null until onCreate has assigned mApp.
     */
    public static Context getAppContext() {
       return mApp;
    }
    /**
     * 关于app升级需要实现的一些功能
     */
    private void initUpdate() {
        // Update checks run only when started by the app (auto mode off), work on any network,
        // send POST requests through OKHttpUpdateHttpService and allow silent install.
        XUpdate.get()
                .debug(false)
                .isWifiOnly(false)
                .isGet(false)
                .isAutoMode(false)
                .setOnUpdateFailureListener(new OnUpdateFailureListener() {
                    @Override
                    public void onFailure(UpdateError error) {
                        // 2004：没有新版本，不提示
                        if (error.getCode() != 2004) {
                            // Any failure code other than that one is shown to the user as a toast
                            // with the error text.
                            ToastUtil.show(error.toString());
                        }
                    }
                })
                .supportSilentInstall(true)
                .setIUpdateHttpService(new OKHttpUpdateHttpService())
                .init(this);
    }

    /**
     * 初始化 OkHttpUtils 使用的客户端
     */
    private void initOKHttpUtils() {

        // Connect and read timeouts of 20000 ms each, for the client that OkHttpUtils shares.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(20000L, TimeUnit.MILLISECONDS)
                .readTimeout(20000L, TimeUnit.MILLISECONDS)
                .build();
        OkHttpUtils.initClient(okHttpClient);
    }

    /**
     * 将 MIMC 日志转发到 Android Log
     */
    private void initMimc() {
        // Each Logger method maps one-to-one onto the android.util.Log call of the same level,
        // with or without the throwable.
        MIMCLog.setLogger(new Logger() {
            @Override
            public void d(String tag, String content) {
                Log.d(tag, content);
            }

            @Override
            public void d(String tag, String content, Throwable tr) {
                Log.d(tag, content, tr);
            }

            @Override
            public void i(String tag, String content) {
                Log.i(tag, content);
            }

            @Override
            public void i(String tag, String content, Throwable tr) {
                Log.i(tag, content, tr);
            }

            @Override
            public void w(String tag, String content) {
                Log.w(tag, content);
            }

            @Override
            public void w(String tag, String content, Throwable tr) {
                Log.w(tag, content, tr);
            }

            @Override
            public void e(String tag, String content) {
                Log.e(tag, content);
            }

            @Override
            public void e(String tag, String content, Throwable tr) {
                Log.e(tag, content, tr);
            }
        });
        // At DEBUG every MIMC message reaches Log; the save level has no effect until a save path
        // is set.
        MIMCLog.setLogPrintLevel(MIMCLog.DEBUG);
        MIMCLog.setLogSaveLevel(MIMCLog.DEBUG);
    }

    private void initUpush() {
        //  设置是否打印 sdk 的log 信息
        UMConfigure.setLogEnabled(true);
        // Log output is enabled first, and init must run before PushAgent.getInstance and register
        // below.
        UMConfigure.init(this,
                "YOUR_UMENG_APP_KEY",  //  Appkey 重要
                BuildConfig.FLAVOR,   //  渠道
                UMConfigure.DEVICE_TYPE_PHONE,
                "YOUR_UMENG_PUSH_SECRET");
        PushAgent mPushAgent = PushAgent.getInstance(this);
        handler = new Handler(getMainLooper());
        mPushAgent.setNotificationPlaySound(1);
        // Logs each notification's title, then leaves display to the default handling.
        mPushAgent.setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                Log.i("UM_PUSH", "接收成功"+msg.title);
                super.dealWithNotificationMessage(context, msg);
            }
        });
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {//注册成功会返回device token
                Log.i("UM_PUSH", "注册成功：deviceToken：-------->  " + deviceToken);
                // Stores the token for later readers and posts it on the RxBus with code 1016 so
                // subscribers receive it.
                mDeviceToken = deviceToken;
                //发送消息
                RxBusUtil.getIntanceBus().post(new RxBusMessage(
                        1016,
                        deviceToken));
            }

            @Override
            public void onFailure(String s, String s1) {
                Log.e("UM_PUSH", "注册失败：-------->  "+"s:"+s+",s1:"+s1);
            }
        });
        //注册通知栏点击事件
        UmengNotificationClickHandler umengNotifyClickHandler = new UmengNotificationClickHandler(){
            @Override
            public void launchApp(Context context, UMessage msg) {
                // The tap routes to jumpUrl. If the extra is missing or routing throws, the error is
                // logged and super.launchApp runs instead.
                try {
                    // 字段名须与服务器端推送的 extra 字段保持一致
                    String linkUrl = msg.extra.get("jumpUrl");
                    if (linkUrl == null) {
                        super.launchApp(context, msg);
                        return;
                    }
                    RouterUtils.goAct(context, linkUrl, "");
                } catch (Exception e) {
                    Log.e(TAG, "launchApp routing failed", e);
                    super.launchApp(context, msg);
                }
            }
            @Override
            public void openUrl(Context context, UMessage msg) {
                super.openUrl(context, msg);
            }

            @Override
            public void openActivity(Context context, UMessage msg) {

                // Shows the raw custom payload as a long toast before the default activity launch.
                Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
                super.openActivity(context, msg);
            }
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                // Custom actions only show the payload as a toast; the superclass handler is not
                // called.
                Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
            }
        };
        mPushAgent.setNotificationClickHandler(umengNotifyClickHandler);
        // The MiPushRegistar and HuaWeiRegister channels are registered only after the agent's
        // handlers are configured.
        MiPushRegistar.register(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        HuaWeiRegister.register(this);
    }


    private void initHttpDnsService() {
    }

}
