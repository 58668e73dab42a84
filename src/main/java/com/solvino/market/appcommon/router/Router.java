/*
 * Static registry and dispatcher for in-app routes. init() finds classes in the routermapping
 * package and calls each one's static init(), which fills serviceMap (service name to handler
 * class name) and pageMap (the key "service/page" to page info) through the add methods. execute()
 * then parses a URL. A "solvino" scheme URL is routed to a new handler instance for its host and
 * the page named by its path. An http or https URL goes to the caller's scheme listener. Any other
 * URL, or any failure along the way, comes back as a CODE_ERROR result.
 */
package com.solvino.market.appcommon.router;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.collection.ArrayMap;

import com.solvino.market.appcommon.utils.ClassUtil;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class Router {

    // 服务的map  key：服务名    跟  value：服务实现类
    protected static ArrayMap<String, String> serviceMap = new ArrayMap<>();

    // 页面的map  key：服务名  +  "/"  +  页面名  跟  value：页面信息
    protected static ArrayMap<String, RouterPageInfo> pageMap = new ArrayMap<>();

    // URL的前缀
    protected static String ROUTER_SCHEME = "solvino";


    // 通过反射调用routermapping包下各个类的init方法来注册服务和页面
    public static void init(Context context) {
        // Registration has to finish before execute(), since routing only sees what those init()
        // calls have added to the static maps.
        try {
            List<String> classNames = ClassUtil.getFileNameByPackageName(context, "com.solvino.market.appcommon.router.routermapping");
            for (String className : classNames) {
                Class<?> clazz = Class.forName(className);
                // getMethod only finds a public init() with no parameters, and invoke(null) works
                // only if that method is static.
                Method method = clazz.getMethod("init");
                method.invoke(null);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 新增一个服务的map
     * @param maps
     */
    public static void addServices(ArrayMap<String, String> maps) {
        if(serviceMap == null || maps == null) return;
        // Each entry goes through addService, so entries with an empty name or class name are
        // skipped.
        for(String key : maps.keySet()) {
            addService(key, maps.get(key));
        }
    }

    /**
     * 新增一个服务
     * @param name
     * @param val
     */
    public static void addService(String name, String val) {
        if(TextUtils.isEmpty(name) || TextUtils.isEmpty(val)) return;
        // A name that is already present is overwritten, so the handler class registered last
        // wins.
        serviceMap.put(name, val);
    }

    /**
     * 新增一个服务的页面
     * @param maps
     */
    public static void addPages(ArrayMap<String, RouterPageInfo> maps) {
        if(pageMap == null || maps == null) return;
        // Entries go through addPage(key, info), so the keys are stored exactly as given.
        for(String key : maps.keySet()) {
            addPage(key, maps.get(key));
        }
    }

    /**
     * 新增一个服务的页面
     * @param info
     */
    public static void addPage(RouterPageInfo info) {
        if(info == null || info.checkEmptyInfo()) return;
        // The key takes the same "service/page" form that execute() builds from the URL host and
        // path.
        pageMap.put(info.service + "/" +info.pageName, info);
    }

    public static void addPage(String key, RouterPageInfo info) {
        if(info == null || info.checkEmptyInfo()) return;
        // The key is stored as given, and execute() only finds the page if the key matches
        // "host/pageName" exactly.
        pageMap.put(key, info);
    }

    /**
     * 执行路由指令
     * @param context
     * @param url
     * @return
     */
    public static RouterResult execute(Context context, String url, OnRouterSchemeListener schemeListener) {
        // Passing a null condition keeps whatever condition the registered page info already has.
        return execute(context, url, schemeListener, null);
    }

    /**
     * 执行路由指令
     * @param context
     * @param url
     * @param condition  执行的前提条件
     * @return
     */
    public static RouterResult execute(Context context, String url, OnRouterSchemeListener schemeListener, String condition) {
        Log.d("router", "start router:" + url);
        RouterResult result = new RouterResult();
        try {
            // 判断url是否为null
            if(TextUtils.isEmpty(url)) {
                result.resultCode = RouterResult.CODE_ERROR;
                result.message = "url error";
            } else {
                RouterURL routerURL = new RouterURL(url);
                if(ROUTER_SCHEME.equalsIgnoreCase(routerURL.getScheme())) { // lingsir要走服务名路由
                    // 获取服务名 判断是否有这个服务
                    String host = routerURL.getServiceName();
                    if(TextUtils.isEmpty(host)) {
                        result.resultCode = RouterResult.CODE_ERROR;
                        result.message = "url error";
                    } else if(!serviceMap.containsKey(host)) {
                        result.resultCode = RouterResult.CODE_ERROR;
                        result.message = "service not found";
                    } else {
                        // 执行服务，返回路由执行结果
                        Class<?> service = Class.forName(serviceMap.get(host));
                        // The handler class needs a constructor taking exactly one Context
                        // parameter; setAccessible lets it be non-public. A new handler is built
                        // on every call.
                        Constructor constructor = service.getDeclaredConstructor(new Class[]{Context.class});
                        constructor.setAccessible(true);
                        ARouterService routerService = (ARouterService) constructor.newInstance(context);

                        RouterPageInfo routerPageInfo = pageMap.get(host+"/"+routerURL.getPageName());
                        // A page that is missing, or that lacks its service, name or class, gives
                        // "page not found" even though the service exists.
                        if(routerPageInfo == null || routerPageInfo.checkEmptyInfo()) {
                            result.resultCode = RouterResult.CODE_ERROR;
                            result.message = "page not found";
                        } else {
                            if(!TextUtils.isEmpty(condition)) {
                                // The copy gets the caller's condition, so the shared entry in
                                // pageMap is never changed.
                                routerPageInfo = routerPageInfo.copyPageInfo();
                                routerPageInfo.condition = condition;
                            }
                            result = routerService.router(routerURL, routerPageInfo);
                        }
                    }
                } else if(routerURL.isHttp()) { // 如果为http的scheme
                    if(schemeListener == null) {
                        result.resultCode = RouterResult.CODE_ERROR;
                        result.message = "not handler http scheme";
                    } else {
                        // The listener receives the condition, and the result returned here keeps
                        // its default values.
                        schemeListener.onHttpUrl(context, routerURL, condition);
                    }
                } else {
                    result.resultCode = RouterResult.CODE_ERROR;
                    result.message = "not support scheme";
                }
            }

        } catch (Exception e) {
            result.resultCode = RouterResult.CODE_ERROR;
            result.message = e.getMessage();
        }
        Log.d("router", "end router");
        return result;
    }

}
