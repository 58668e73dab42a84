/*
 * Holds shared string keys and fixed values. These include preference keys such as DEVICE_ACTIVE,
 * which Application.onCreate reads with a default of false, and the route used after real-name
 * certification.
 */
package com.solvino.market.appcommon.config;

/**
 * 常量
 */
public class Constant {

    /**
     * 微信AppID
     */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * 实名认证完成之后的路由
     */
    public static final String CERTIFICATION_FINISHED_ROUTER = "router";
    /**
     * 需要跳转时默认的路由
     */
    public static final String CERTIFICATION_FINISHED_ROUTER_DEFAULT = "solvino://tab/show?index=0";

    /**
     * ShareSDK APP_KEY
     */
    public static final String SHARE_SDK_APP_KEY = "YOUR_SHARESDK_APP_KEY";

    /**
     * 设备是否已激活
     */
    public static final String DEVICE_ACTIVE = "device.active";

    /**
     * 程序版本更新状态
     */
    public static final String APP_VERSION_UPDATE_STATE = "app.version.update.state";

    /**
     * Keys used for preference storage of the push id and its status.
     */
    public static final String CONSTANT_PUSH_SP = "push_id_sp";
    public static final String CONSTANT_PUSH_SP_STATUS = "push_id_sp_status";

}
