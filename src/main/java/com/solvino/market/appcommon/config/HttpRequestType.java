/*
 * Assigns int ids to the kinds of network requests. Code uses these ids to tell one request's
 * callback apart from another's. The values run from 0 to 68 in declaration order.
 */
package com.solvino.market.appcommon.config;

/**
 * 网络请求的type常量
 */
public class HttpRequestType {
    /**
     * The ids start at 0 and go up by one per request kind.
     */
    public static final int LOGIN_ACTION_TYPE = 0; // 登录
    public static final int LOGIN_GET_AUTH_CODE_TYPE = 1; // 获取验证码
    public static final int LOGIN_INIT_TYPE = 2; // 登录初始化
    public static final int USER_ADDRESS_PLUGIN_TYPE = 3; // 手动获取地址
    public static final int USER_USER_LBS_LOCATION_TYPE = 4; // LBS定位获取地址
    public static final int DEVICE_ACTIVE_TYPE = 5; // 设备激活
    public static final int GET_USER_INDEX_INFO_TYPE = 6; // 获取用户首页信息
    public static final int GET_USER_INFO_TYPE = 7; // 获取用户详情
    public static final int GET_MY_ADDRESS_TYPE = 8; // 获取 收货地址列表
    public static final int ADD_OR_MODIFY_ADDRESS_TYPE = 9; // 添加 修改 收货地址
    public static final int CHECK_USER_ADDRESS_TYPE = 10; // 校验地址
    public static final int USER_ADDRESS_REMOVE_TYPE = 11; // 删除地址
    public static final int FEEDBACK_COMMIT_TYPE = 12; // 用户反馈提交
    /**
     * This shares the value 12 with FEEDBACK_COMMIT_TYPE, so any lookup by the int sees both as
     * one type. Java rejects a switch that lists both as case labels, because they are duplicate
     * constants.
     */
    public static final int FEEDBACK_INDEX_TYPE = 12; // 反馈列表
    /**
     * Numbering resumes at 13 here, so every id from this line on stays unique within the class.
     */
    public static final int USER_INFO_TYPE = 13; // 用户操作信息统计/积分/收藏/充值/余额
    public static final int CHANGE_USER_INFO_TYPE = 14; // 编辑用户信息
    public static final int USER_MESSAGE_LIST_TYPE = 15; // 获取消息列表
    public static final int USER_MESSAGE_READ_TYPE = 16; // 消息设置为已读
    public static final int USER_COUPON_INDEX_TYPE = 17; // 优惠券列表
    public static final int AUTH_LOGOUT_TYPE = 18; // 用户退出登录
    public static final int UPLOAD_FILE_TYPE = 19; // 上传文件接口
    public static final int CATEGORY_SEARCH_INDEX = 20; // 搜索页面初始化
    public static final int ITEM_CATEGORY_SEARCH_TYPE = 21; // 分类商品搜索
    public static final int ITEM_KEYWORD_SEARCH_TYPE = 22; // 关键词商品搜索
    public static final int HOT_KEYWORD_LIST_TYPE = 23; // 搜索热词列表
    public static final int SHOP_CART_INDEX_TYPE = 24; // 购物车 列表
    public static final int SHOP_CART_INIT_TYPE = 25; // 购物车 初始化
    public static final int SHOP_CART_EDIT_TYPE = 26; // 购物车编辑接口
    public static final int USER_ADDRESS_MARK_TYPE = 27; // 地址标示
    public static final int ORDER_BUY_INDEX_TYPE = 28; // 下单页初始化
    public static final int SHOP_CART_SYNC_TYPE = 29; // 购物车 商品同步
    public static final int ITEM_DETAIL_TYPE = 30; // 商品详情
    public static final int ITEM_RELATION_LIST_TYPE = 31; // 关联商品
    public static final int ORDER_SUBMIT_TYPE = 32; // 订单提交
    public static final int ORDER_CHANGE_COUPON_TYPE = 33; // 切换优惠券 统计
    public static final int ORDER_PAY_CASHIER_TYPE = 34; // 收银台
    public static final int ORDER_THIRD_PAY_TYPE = 35; // 第三方支付
    public static final int SHOP_INDEX_TYPE = 36; // 店铺首页数据
    public static final int USER_ORDER_INDEX_TYPE = 37; // 订单列表
    public static final int USER_ORDER_DETAIL_TYPE = 38; // 订单详情
    public static final int ORDER_RATING_INDEX_TYPE = 39; // 评价页面初始化
    public static final int ORDER_RATING_SUBMIT_TYPE = 40; // 评价提交
    public static final int ORDER_SHOW_DELETE_TYPE = 41; // 订单删除
    public static final int ORDER_CANCLE_TYPE = 42; // 订单取消
    public static final int ORDER_CANCLE_REASON_SUBMIT_TYPE = 43; // 订单取消原因提交
    public static final int APP_INDEX_TYPE = 44; // 首页活动信息
    public static final int SPECIAL_INFO_TYPE = 45; // 专题信息
    public static final int SHOP_EVALUATE_LIST_TYPE = 46; // 商品评价列表
    public static final int USER_COUPON_PLUGIN_TYPE = 47; // 优惠券选择
    public static final int USER_COUPON_EXCHANGE_TYPE = 48; // 兑换优惠券
    public static final int REMIND_SELLER_CONFIRM_TYPE = 49; // 提醒商家接单
    public static final int REMIND_SELLER_SEND_TYPE = 50; // 提醒商家送货
    public static final int ORDER_CONFIRM_RECEIPT_TYPE = 51; // 订单签收
    public static final int APP_VERSION_UPDATE_TYPE = 52; // APP更新操作
    public static final int THIRD_PUSH_REPORT_TYPE = 53; // 推送平台主动上传 reg_id
    public static final int PAY_PASSWORD_SMSSEND_TYPE = 54; // 发送短信
    public static final int PAY_PASSWORD_SET_TYPE = 55; // 设置支付密码
    public static final int USER_ACCOUNT_HISTORY_TYPE = 56; // 交易流水
    public static final int PREPAID_CARD_EXCHANGE_TYPE = 57; // 预付卡兑换
    public static final int USER_ACCOUNT_PAY_PASSWORD_TYPE = 58; // 验证支付密码
    public static final int PAY_PASSWROD_INIT_TYPE = 59; // 支付密码流程控制
    public static final int ORDER_TAKESELF_ADDRESS_TYPE = 60; // 获取自提地址
    public static final int PAY_PASSWORD_VERIFY_TYPE = 61; // 校验支付密码
    public static final int INVITATE_INDEX_TYPE = 62; // 邀请
    public static final int INVITATE_HISTORY_TYPE = 63; // 返佣记录
    public static final int USER_INVITED_EARNINGS_TYPE = 64; // 邀请红包
    public static final int SPLASH_IMG_TYPE = 65; // 闪屏图
    public static final int BUBBLE_DIALOG_TYPE = 66; // 冒泡对话框
    public static final int USER_GET_COUPON_TYPE = 67; // 领取优惠券
    /**
     * This is the highest id in use. A new request kind needs a value not already taken here, such
     * as 69.
     */
    public static final int LOGIN_GET_VOICE_CODE_TYPE = 68; // 语音


}
