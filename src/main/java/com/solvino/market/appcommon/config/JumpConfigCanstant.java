/*
 * Lists the action strings used for jumps between internal screens, one field per destination
 * screen.
 */
package com.solvino.market.appcommon.config;

/**
 * 内部跳转的中转action
 */
public class JumpConfigCanstant {

    // 登录界面的跳转
    public static String LOGIN_INDEX_ACTION = "ls.login.index";
    // 我的界面的跳转
    public static String USER_INDEX_ACTION = "ls.user.index";
    // 品钱界面的跳转
    public static String PINMONEY_INDEX_ACTION = "ls_pinmoney_index";
    // 分类界面的跳转
    public static String CLASSIFY_ACTION = "ls.classify.index";
    // 购物车界面的跳转
    public static String SHOP_CART_ACTION = "ls.shop.cart.index";
    // 确认订单的跳转
    public static String CONFIRM_ORDER_ACTION = "ls.confirm.order";
    //悬浮面板界面的跳转
    public static String CHOOSE_COUPON = "ls.choose.coupon";
    // 优惠券界面的跳转
    public static String MY_COUPON_INDEX = "ls.my.coupon";
    // 商品详情页面的跳转
    public static String GOOD_DETAIL_INDEX = "ls.good.detail.index";
    // 搜索的跳转
    public static String SEARCH_RESULT_INDEX = "search.result.index";
    /**
     * Has the same string as CHOOSE_COUPON, so a receiver matching on the action cannot tell the
     * two apart.
     */
    public static String CHOOSE_COUPON_INDEX = "ls.choose.coupon";
    /**
     * These fields are public static but not final. An assignment anywhere changes the action for
     * every later reader.
     */
    public static String PAY_INDEX = "ls.pay.index";
    //设置支付密码
    public static String SET_PAY_PSW = "ls.set.pay.psw";
    //实名认证之后回调的路由
    public static String CERTIFICATIONRESULT = "ls.pinmoney.certificationresult";
    //打开地图的相关信息
    public static String SHOW_MAP_INFO = "show.map.info";
    //专题详情
    public static String SPECIAL_INDEX = "special.index";
    //店铺首页
    public static String SHOP_INDEX = "shop.index";
}
