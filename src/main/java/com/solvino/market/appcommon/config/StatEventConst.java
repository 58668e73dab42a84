/*
 * Holds the string identifiers for statistics events, grouped by the sections that the comments
 * mark: home, page templates, payment and repayment results, discovery, mall, bills, the personal
 * center, invitations and scanning. Each event constant's value equals its own name, so renaming
 * only the Java field leaves the string that callers pass unchanged, while editing a value changes
 * it. TEMPLATE_KEY, PAYRESULT_AD_KEY and SCAN_RESULT_KEY break that pattern and hold the short
 * strings "url" and "content". All fields are compile-time String constants, so Java copies their
 * values into the classes that use them, and those classes must be recompiled when a value
 * changes.
 */
package com.solvino.market.appcommon.config;

/**
 * Holds only static final fields next to the implicit public constructor, so instances carry no
 * state of their own.
 */
public class StatEventConst {

    // -----------------首页相关--------------------------------

    public static final String HOME_GOTO_OPEN_LHQ = "HOME_GOTO_OPEN_LHQ";//首页->开通利惠钱
    /**
     * HOME_INCREASE_QUTA keeps the QUTA spelling in its value as well, so any code that matches on
     * the string must use that exact spelling.
     */
    public static final String HOME_INCREASE_QUTA = "HOME_INCREASE_QUTA";//首页->提高额度
    public static final String HOME_REPAYMENT = "HOME_REPAYMENT";//首页->立即还款
    public static final String HOME_SCAN_CLICK = "HOME_SCAN_CLICK";//首页->扫一扫-启动功能
    public static final String HOME_SEARCH = "HOME_SEARCH";//首页->搜索
    public static final String HOME_SHOP_CART = "HOME_SHOP_CART";//首页->购物车
    /**
     * The special-items block has two separate ids: one for taps on a single item and one for the
     * see-more entry.
     */
    public static final String HOME_SPECIAL_ITEM_CLICK = "HOME_SPECIAL_ITEM_CLICK";//首页->商品专场-商品点击率
    public static final String HOME_SPECIAL_MORE_CLICK = "HOME_SPECIAL_MORE_CLICK";//首页->商品专场-查看更多


    //-----------------模板------------------------------------

    public static final String TEMPLATE_GOODS_COLUMN = "TEMPLATE_GOODS_COLUMN"; //商品列表， 纵向  tem
    /**
     * The short trailing codes in these comments are kept as written, and none of them is part of
     * the constant's value.
     */
    public static final String TEMPLATE_GOODS_ROW = "TEMPLATE_GOODS_ROW"; //商品列表， 横向 tem
    public static final String TEMPLATE_GOODS_STAGGERED = "TEMPLATE_GOODS_STAGGERED"; //商品列表， 纵向 HA


    /**
     * TEMPLATE_KEY is not an event id; its value "url" is identical to PAYRESULT_AD_KEY, so at
     * runtime the two strings are equal under equals.
     */
    public static final String TEMPLATE_KEY = "url";
    public static final String TEMPLATE_BANNER_ONE = "TEMPLATE_BANNER_ONE"; //横幅模板1  bn
    public static final String TEMPLATE_BANNER_TWO = "TEMPLATE_BANNER_TWO"; //横幅模板2  bn

    public static final String TEMPLATE_DOOR_FIVE = "TEMPLATE_DOOR_FIVE"; //门牌 5个模板  dr
    public static final String TEMPLATE_DOOR_FOUR = "TEMPLATE_DOOR_FOUR"; //门牌 4个模板  dr

    public static final String TEMPLATE_GRID_FIVE = "TEMPLATE_GRID_FIVE"; //宫格 5个模板  ct
    public static final String TEMPLATE_GRID_FOUR = "TEMPLATE_GRID_FOUR"; //宫格 4个模板  IK ct
    /**
     * TEMPLATE_GRID_THREE_1 and TEMPLATE_GRID_THREE_2 share one comment and differ only by the
     * numeric suffix in their values.
     */
    public static final String TEMPLATE_GRID_THREE_1 = "TEMPLATE_GRID_THREE_1"; //宫格 3个模板  IJ  ct
    public static final String TEMPLATE_GRID_THREE_2 = "TEMPLATE_GRID_THREE_2"; //宫格 3个模板  IL ct

    public static final String TEMPLATE_PIC_ROW = "TEMPLATE_PIC_ROW"; //图片模板， 横向 ca  IS
    public static final String TEMPLATE_PIC_LINE = "TEMPLATE_PIC_LINE"; //图片模板， 纵向  ca

    public static final String TEMPLATE_TIME_LIMIT_BUY = "TEMPLATE_TIME_LIMIT_BUY"; //限时购买 IS


    //------------支付完成页底部横幅-----------------
    public static final String PAYRESULT_AD = "PAYRESULT_AD";
    public static final String PAYRESULT_AD_KEY = "url";

    /**
     * REPAYMENT_RESULT_AD is an event value in the same naming style as PAYRESULT_AD, with its own
     * distinct string.
     */
    public static final String REPAYMENT_RESULT_AD = "REPAYMENT_RESULT_AD";

    //---------------------发现------------------------------
    public static final String REFUSE_CONTACT = "REFUSE_CONTACT";//发现->话费充值未授权弹窗-"暂不授权"
    public static final String APPLY_CONTACT = "APPLY_CONTACT";//发现->话费充值未授权弹窗-"授权并更新通讯录"
    public static final String BAR_CODE_CLICK = "BAR_CODE_CLICK";//发现->条码支付
    public static final String PAY_CODE_CLICK = "PAY_CODE_CLICK";//发现->付款码


    //----------------------商城-----------------------------
    public static final String MALL_SHOP_CART = "MALL_SHOP_CART"; //商城->购物车
    public static final String MALL_SORT_PRICE = "MALL_SORT_PRICE"; //商城->排序-价格
    public static final String MALL_SORT_SALES = "MALL_SORT_SALES"; //商城->排序-销量
    public static final String MALL_ALL_CLASSIFICATION = "MALL_ALL_CLASSIFICATION"; //商城->底部导航栏->商城->分类
    /**
     * MALL_ALL_CLASSIFICATION and MALL_CLASSFICATION carry the same comment but hold different
     * strings, so they never compare equal; the second keeps the CLASSFICATION spelling in its
     * value.
     */
    public static final String MALL_CLASSFICATION = "MALL_CLASSFICATION"; //商城->底部导航栏->商城->分类
    public static final String MALL_SUB_MALL = "MALL_SUB_MALL";//商城总频道->子频道入口
    public static final String MALL_SEARCH = "MALL_SEARCH"; //商城->搜索
    public static final String MALL_GOODSDETAIL_SHOW = "MALL_GOODSDETAIL_SHOW"; //商城->商品详情页

    //---------------------------订单支付---------------------------
    public static final String BILL_BILL_ITEM = "BILL_BILL_ITEM";//订单->点击某条账单
    public static final String BILL_FILTER = "BILL_FILTER";//订单->筛选
    /**
     * BILL_HAVE_CHARGE_OFF and BILL_NOT_CHARGE_OFF differ only in the HAVE or NOT part of their
     * values.
     */
    public static final String BILL_HAVE_CHARGE_OFF = "BILL_HAVE_CHARGE_OFF";//订单->已还款
    public static final String BILL_HISTORY = "BILL_HISTORY";//订单->历史账单
    public static final String BILL_NOT_CHARGE_OFF = "BILL_NOT_CHARGE_OFF";//订单->待还款
    public static final String BILL_REPAYMENT = "BILL_REPAYMENT";//订单->还款
    public static final String BILL_REPAYMENT_ADVANCE = "BILL_REPAYMENT_ADVANCE";//订单->提前还款

    //-----------------------个人中心----------------------------

    public static final String MINE_GOTO_BILL = "MINE_GOTO_BILL";//我的->我的账单
    /**
     * The four MINE_ORDER values share one pattern, with the order state placed between
     * MINE_ORDER_ and _CLICK.
     */
    public static final String MINE_ORDER_WAITPAY_CLICK = "MINE_ORDER_WAITPAY_CLICK";//我的->我的订单-待付款-点击率
    public static final String MINE_ORDER_WAITSEND_CLICK = "MINE_ORDER_WAITSEND_CLICK";//我的->我的订单-待发货-点击率
    public static final String MINE_ORDER_WAITRECEIVE_CLICK = "MINE_ORDER_WAITRECEIVE_CLICK";//我的->我的->订单-已发货-点击率
    public static final String MINE_ORDER_ALL_CLICK = "MINE_ORDER_ALL_CLICK";//我的->我的->订单-订单查询-点击率
    /**
     * MINE_GOTO_CHANGE_AVATER keeps the AVATER spelling in its value.
     */
    public static final String MINE_GOTO_CHANGE_AVATER = "MINE_GOTO_CHANGE_AVATER";//我的->修改头像
    public static final String MINE_GOTO_COUPON= "MINE_GOTO_COUPON";//我的->我的优惠券
    public static final String MINE_GOTO_INVITE= "MINE_GOTO_INVITE";//我的->邀请好友
    public static final String MINE_GOTO_COLLECT= "MINE_GOTO_COLLECT";//我的->我的收藏
    public static final String MINE_GOTO_SETTING= "MINE_GOTO_SETTING";//我的->设置
    public static final String MINE_GOTO_CALLCENTER= "MINE_GOTO_CALLCENTER";//我的->客服中心
    public static final String MINE_GOTO_FEEDBACK= "MINE_GOTO_FEEDBACK";//我的->意见反馈
    /**
     * MINE_GOTO_OPEN_LHQ and HOME_GOTO_OPEN_LHQ are separate strings for the same action reached
     * from two screens, so they can be told apart.
     */
    public static final String MINE_GOTO_OPEN_LHQ= "MINE_GOTO_OPEN_LHQ";//我的->开通利惠钱
    /**
     * MINE_GOTO_QUTA uses the same QUTA spelling as HOME_INCREASE_QUTA.
     */
    public static final String MINE_GOTO_QUTA= "MINE_GOTO_QUTA";//我的->额度


    //-----------------------------邀请-----------------------------

    public static final String INVITATION_CLICK = "INVITATION_CLICK";//邀请->邀请入口点击率--点击
    public static final String INVITATION_PAGE = "INVITATION_PAGE";//邀请->邀请页面
    public static final String INVITATION_CONTACT = "INVITATION_CONTACT";//邀请->邀请入口点击率--通讯录
    public static final String INVITATION_WX = "INVITATION_WX";//邀请->邀请入口点击率--微信
    /**
     * INVITATION_WX and INVITATION_WX_CYCLE are told apart only by the _CYCLE suffix, so a match
     * on the prefix alone would catch both.
     */
    public static final String INVITATION_WX_CYCLE = "INVITATION_WX_CYCLE";//邀请->邀请入口点击率--朋友圈

    //--------------------------扫一扫--------------------------
    public static final String SCAN_RESULT_CONTENT = "SCAN_RESULT_CONTENT";
    /**
     * SCAN_RESULT_KEY is a key rather than an event id; its value "content" differs from both
     * "url" keys.
     */
    public static final String SCAN_RESULT_KEY = "content";
    public static final String SCAN_BUTTON_CLICK = "SCAN_BUTTON_CLICK";//扫一扫页面->扫码-条形码按钮；

}
