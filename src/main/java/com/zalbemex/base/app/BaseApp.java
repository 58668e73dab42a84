package com.zalbemex.base.app;

import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.orhanobut.hawk.Hawk;
import com.solvino.market.appcontainer.activitymanager.BaseStackApplication;
import com.tencent.bugly.crashreport.CrashReport;
import com.zalbemex.base.utils.TokenManager;
import com.zalbemex.network.api.ServiceManager;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The application base: sets up the routing, the Hawk store and the saved login before any screen
 * starts. It is a BaseStackApplication, as the bridge container's pages expect of the application.
 */
public class BaseApp extends BaseStackApplication {

    private static BaseApp appInstance;

    public static BaseApp getAppInstance() {
        return appInstance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        appInstance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appInstance = this;
        addRouteTables();
        ARouter.init(this);
        Hawk.init(this).build();
        // The token and user saved in Hawk, so a login outlives a restart.
        TokenManager.getInstance().initOnApplicationCreate(this);
        // Images load through the network layer's client, so the setting applies to them as well.
        Glide.get(this).getRegistry().replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(ServiceManager.getClient()));
        // With the setting, crash reports go to this machine too, not to the crash service.
        String server = System.getProperty(ServiceManager.SERVER_PROPERTY);
        if (server != null) {
            CrashReport.setServerUrl(server + "/crash");
        }
    }

    /**
     * The route tables ARouter's compiler wrote for this app's @Route pages and for arouter-api's
     * own services, added by name. ARouter.init only finds them by scanning the installed dex
     * files; added first, init also finds its interceptor service and inject() its autowired one.
     */
    private static void addRouteTables() {
        for (String module : new String[]{"arouterapi", "app"}) {
            try {
                Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
                ((IRouteRoot) Class.forName("com.alibaba.android.arouter.routes.ARouter$$Root$$" + module)
                        .getConstructor().newInstance()).loadInto(groups);
                for (Map.Entry<String, Class<? extends IRouteGroup>> group : groups.entrySet()) {
                    LogisticsCenter.addRouteGroupDynamic(group.getKey(), group.getValue().getConstructor().newInstance());
                }
            } catch (Exception e) {
                Log.e("BaseApp", "no route table for " + module, e);
            }
        }
    }
}
