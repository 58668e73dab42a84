/*
 * Sets up process-wide state when the app starts. onCreate keeps a static handle to this object,
 * prepares shared preferences, reads the device-activation flag, then builds the in-app routing
 * table. The steps must run in this order, because the preferences helper and the static instance
 * are read by later steps and by other classes such as HttpConstant. initRouter fills Router with
 * one RouterPageInfo per page name. Each entry gives the target activity as a class-name string,
 * plus an optional condition and the query parameters it takes.
 */
package com.solvino.market.appcommon;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import androidx.collection.ArrayMap;

import com.solvino.market.appcommon.config.Constant;
import com.solvino.market.appcommon.router.Router;
import com.solvino.market.appcommon.router.RouterPageInfo;
import com.solvino.market.appcommon.utils.LogUtil;
import com.solvino.market.appcommon.utils.SharedPreferencesHelper;
import com.platform.BaseApplication;

import java.util.List;

public class Application extends BaseApplication {

    /**
     * Stays null until onCreate runs, so getInstance returns null if it is called before the
     * application object is created.
     */
    private static Application _instance;
    public static final String TAG = Application.class.getName();

    @Override
    public void onCreate() {
        super.onCreate();

        // This is assigned before anything else. Code reached from the next calls, or a class
        // whose static initialiser calls getInstance, then gets a non-null context. HttpConstant
        // does this for its device id and channel fields.
        _instance = this;
        //初始化SharedPreferences
        SharedPreferencesHelper.init(this);

        // The stored value is cast to Boolean, so this key must only be written with a boolean.
        // When no flag is stored the default false applies, so startLaunchService is reached.
        boolean isDeviceActive = (Boolean) SharedPreferencesHelper.getInstance().getData(Constant.DEVICE_ACTIVE, false);
        LogUtil.e("application   -------isDeviceActive---->" , isDeviceActive + "");
        if (!isDeviceActive) {
            startLaunchService();
        }

        // Router receives this context before initRouter starts adding pages to it.
        Router.init(this);
        initRouter();

    }

    public static Application getInstance() {
        return _instance;
    }

    /**
     * Finds the entry in the running-process list whose pid is this process's pid. It returns true
     * only when that entry's process name equals the package name, the name of the main process.
     * Any other process, or no matching entry, gives false.
     */
    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();

        String mainProcessName = getPackageName();
        int myPid = Process.myPid();

        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 路由初始化
     */
    public void initRouter() {

        //============Page===========
        RouterPageInfo invalidCoupon = new RouterPageInfo();
        // Route entries name their activity by a string, which the compiler never checks. A moved
        // or renamed activity therefore has to be changed here as well.
        invalidCoupon.service = "page";
        invalidCoupon.pageName = "invalidCoupon";
        // "login" is the only condition value that LoginTask.executeTask acts on. Entries with no
        // condition make that method return result code 2.
        invalidCoupon.condition = "login";
        invalidCoupon.pageClass = "com.solvino.market.user.activity.coupon.UselessCouponActivity";
        Router.addPage(invalidCoupon);
        //============Page===========
        RouterPageInfo card = new RouterPageInfo();
        card.service = "page";
        card.pageName = "card";
        card.condition = "login";
        card.pageClass = "com.solvino.market.user.activity.account.MyAccountActivity";
        Router.addPage(card);
        //============Page===========
        RouterPageInfo store = new RouterPageInfo();
        store.service = "page";
        store.pageName = "store";
        store.pageClass = "com.solvino.market.activity.ClassifyActivity";
        Router.addPage(store);
        //==========首页Tab========
        RouterPageInfo show = new RouterPageInfo();
        // This is the only entry whose service is "tab" rather than "page", and it is registered
        // under the name "show".
        show.service = "tab";
        show.pageName = "show";
        show.pageClass = "com.solvino.market.activity.MainActivity";
        // Declares "index" as this tab's parameter. Constant's default route after certification
        // targets this tab with index 0.
        show.paramsMap = new ArrayMap<>();
        show.paramsMap.put("index", "index");
        Router.addPage(show);
        //============Page===========
        RouterPageInfo tradelist = new RouterPageInfo();
        tradelist.service = "page";
        tradelist.pageName = "tradelist";
        tradelist.condition = "login";
        tradelist.pageClass = "com.solvino.market.user.activity.account.TradeListActivity";
        Router.addPage(tradelist);
        //============Page===========
        RouterPageInfo cashier = new RouterPageInfo();
        cashier.service = "page";
        cashier.pageName = "cashier";
        cashier.condition = "login";
        cashier.paramsMap = new ArrayMap<>();
        // The cashier page declares orderId as its single parameter and also requires login.
        cashier.paramsMap.put("orderId", "orderId");
        cashier.pageClass = "com.solvino.market.activity.PayActivity";
        Router.addPage(cashier);
        //============Page===========
        RouterPageInfo scan = new RouterPageInfo();
        scan.service = "page";
        scan.pageName = "scan";
        scan.pageClass = "com.solvino.market.zxing.activity.CaptureActivity";
        Router.addPage(scan);
        //============Page===========
        RouterPageInfo newShopPage = new RouterPageInfo();
        newShopPage.service = "page";
        newShopPage.pageName = "newshop";
        newShopPage.pageClass = "com.shop.solvino.lingsirlife.activity.NewShopActivity";
        Router.addPage(newShopPage);
        //============Page===========
        RouterPageInfo lifeClassify = new RouterPageInfo();
        lifeClassify.service = "page";
        lifeClassify.pageName = "classify";
        lifeClassify.paramsMap = new ArrayMap<>();
        lifeClassify.paramsMap.put("classId", "classId");
        lifeClassify.pageClass = "com.shop.solvino.lingsirlife.activity.LifeClassifyActivity";
        Router.addPage(lifeClassify);
        //============Page===========
        RouterPageInfo shop_detail = new RouterPageInfo();
        shop_detail.service = "page";
        shop_detail.pageName = "shopdetail";
        shop_detail.paramsMap = new ArrayMap<>();
        shop_detail.paramsMap.put("mchId", "mchId");
        shop_detail.pageClass = "com.shop.solvino.lingsirlife.activity.BusinessDetailActivity";
        Router.addPage(shop_detail);
        //============Page===========
        RouterPageInfo add_address = new RouterPageInfo();
        add_address.service = "page";
        add_address.pageName = "addAddress";
        add_address.condition = "login";
        add_address.pageClass = "com.solvino.market.user.activity.address.AddAddressActivity";
        Router.addPage(add_address);
        //============Page===========
        RouterPageInfo nearPage = new RouterPageInfo();
        nearPage.service = "page";
        nearPage.pageName = "near";
        nearPage.pageClass = "com.shop.solvino.lingsirlife.activity.LifeNearActivity";
        Router.addPage(nearPage);
        //============Page===========
        RouterPageInfo face = new RouterPageInfo();
        face.service = "page";
        face.pageName = "face";
        face.condition = "login";
        face.pageClass = "com.megvii.livenesslib.activity.LivenessHintActivity";
        Router.addPage(face);
    }

    public void startLaunchService() {

    }
}
