/*
 * Defines route path strings as interface constants. Most are built by joining a group prefix,
 * such as /app, /mine or /Mall, with a screen name. Interface fields are implicitly public static
 * final, and each joined value is a compile-time constant. That lets a path serve as an annotation
 * value, as in the @Route on the web view activity. ARouter treats the first path segment as the
 * route group.
 */
package com.zalbemex.common.core;

/**
 * 路由管理类
 */
public interface RouterHub {

    /**
     * APP_MAINACTIVITY joins this prefix with the screen name and evaluates to /app/MainActivity.
     */
    String APP =  "/app";//项目主项目
    /**
     * app主页面
     */
    String APP_MAINACTIVITY =  APP + "/MainActivity";

    /**
     * app启动页面
     */
    String APP_SPLASHACTIVITY =  APP + "/SplashActivity";

    String COMMON = "/common";
    //通用网页页面
    String WEBVIEW_ACT =  COMMON + "/CommonWebviewAct";

    /**
     * The capital C matters here: path strings compare case-sensitively, so /community would be a
     * different group.
     */
    String COMMUNITY = "/Community";
    //模拟社区列表页面地址
    String  COMMUNITY_FMT =  COMMUNITY + "/CommunityFmt";
    String  SALE = "/sale";//模块主项目
    //销售模块的首页
    String  SALE_HOME_ACT =  SALE + "/SaleHomeAct";
    String Home =  "/home";//模块主项目
    String  SERVICE =  "/service";//模块主项目

    //消息页
    String MSG_ACT = "/mine/MsgAct";

    //发现首页
    String HOME_FMT =  Home + "/home";

    //需求大厅页
    String DEMAND_HALL_ACT =  Home + "/DemandHallAct";
    /**
     * SUPPLY_ACT resolves to /home/SupplyAct, beside the other screens built on Home.
     */
    String SUPPLY_ACT =  Home + "/SupplyAct";
    //搜索页
    String SEARCH_ACT =  Home + "/SearchAct";
    //评价邀请页
    String EVALUATION_INVITATION_ACT =  Home + "/EvaluationInvitationAct";
    //类别页
    String TYPE_FMT =  Home + "/TYPE";
    /**
     * MSG_ACT above writes /mine as a literal, so it shares this first segment with the screens
     * built on MINE below.
     */
    String MINE =  "/mine";//模块主项目
    //我的页
    String MINE_FMT =  MINE + "/mineFmt";
    //用户设置页
    String SETTING_ACT =  MINE + "/settingAct";
    //用户个人信息页
    String MINE_ACT =  MINE + "/mineAct";

    /**
     * 商城模块
     */
    // 商城主页面
    String MALL = "/Mall";
    /**
     * MALL_FMT evaluates to /Mall/MallFmt. Every mall path keeps the capital M of /Mall.
     */
    String MALL_FMT = MALL + "/MallFmt";
    // 购物车
    String CAR_FMT = MALL + "/CarFmt";
    // 分类
    String MALL_CLASS_FMT = MALL + "/MallClassFmt";
    // 商品评价列表页面
    String MALL_EVALUATE_LIST_ACT = MALL + "/EvaluateListAct";
    //商品详情
    String MALL_GOODS_DETILS_ACT = MALL + "/GoodsDetilsAct";
    //商品列表
    String MALL_GOODS_LIST_ACT = MALL + "/GoodsListAct";
    //商品搜索
    String MALL_SEARCH_ACT = MALL + "/MallSearchAct";

    //支付相关
    String CONFIRM_PAYMENT_ACT =  Home + "/ConfirmPaymentAct";
    /**
     * Both payment screens are built on Home, not MALL. So this one is
     * /home/ConfirmPaymentSuccessAct.
     */
    String CONFIRM_PAYMENT_SUCCESS_ACT =  Home + "/ConfirmPaymentSuccessAct";
        //验证码登入页面
    String QUICKLY_LOGIN_ACT = MINE+"/QuicklyLoginAct";

    //密码登入页面
    String LOGIN_ACT = MINE+"/LoginAct";

    //注册成功页面
    String REGISTER_ACT = MINE+"/RegisterAct";

    //忘记密码页面
    String FORGET_PWD_ACT = MINE+"/ForgetPwdAct";
    //获取验证码页面
    String FORGET_PWD_SMS_ACT = MINE+"/ForgetPwdSmsAct";
    //认证
    String  CERTIFICATION_ACT = MINE + "/CertificationAct";
    //企业 认证
    String  CORPORATE_CERTIFICATION_ACT = MINE + "/CorporateCertificationAct";
    //团队 认证
    String  TEAM_CERTIFICATION_ACT = MINE + "/TeamCertificationAct";
    //未认证信息
    String  NO_CERTIFICATION_ACT = MINE + "/NoCertificationAct";

    //修改昵称页面
    String NICKE_NAME_ACT = MINE + "/NickeNameAct";
    //我的订单页
    String ORDER_LIST_ACT = MINE + "/OrderListAct";
    //售后
    String AFTER_SERVICE_ORDER_LIST_ACT = MINE + "/AfterServiceOrderListAct";
    //修改绑定手机号
    String CHANGE_PHONE_ACT = MINE + "/ChangePhoneAct";
    //收藏
    String CCOLLECT_ACT = MINE + "/CcollectAct";
    //修改密码
    String CHANGE_PWD_ACT = MINE + "/ChangePwdAct";
    //地址管理
    String ADDRESS_MANAGEMENT_ACT = MINE + "/AddressManagementAct";
    //地址编辑
    String EDT_ADDRESS_ACT = MINE + "/EdtAddressAct";
    //验证原手机号
    String VALIDATE_PHONE_ACT = MINE + "/ValidatePhoneAct";
    //帮助中心
    String  HELP_ACT = MINE + "/HelpAct";
    //帮助中心详情
    String  HELP_DETILS_ACT = MINE + "/HelpDetilsAct";
    //积分订单
    String  INTEGRAL_ORDER_LISTACT = MINE + "/IntegralOrderListAct";
}
