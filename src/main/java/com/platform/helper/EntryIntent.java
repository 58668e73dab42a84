/*
 * Intent subclass that holds the app's own string constants for action names and extra keys, every
 * one prefixed "LS.", alongside the usual Intent constructors. The three constructors build an
 * empty intent, an intent with an action, or one restored from a Parcel. The static CREATOR routes
 * unparcelling through the Parcel constructor, so what comes back is an EntryIntent rather than a
 * plain Intent. Senders pick a constant as the action or extra key and receivers match the same
 * string, so these values are the contract between both sides.
 */
package com.platform.helper;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Declares both Serializable and Parcelable. The Parcelable side is handled by CREATOR and the
 * Parcel constructor; writeToParcel is not overridden, so the inherited Intent format is what gets
 * written and read back.
 */
public class EntryIntent extends Intent implements Serializable, Parcelable {

    /**
     * The Parcelable contract requires exactly this name; Android looks the field up reflectively
     * when reading a parcelled instance of this class, so renaming it or making it non-static
     * breaks unparcelling.
     */
    public static final Creator<EntryIntent> CREATOR = new Creator<EntryIntent>() {
        @Override
        public EntryIntent createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which reads the fields in the order
            // Intent.writeToParcel wrote them.
            return new EntryIntent(in);
        }

        @Override
        public EntryIntent[] newArray(int size) {
            // Returns an array of the requested length with every slot null, for callers that read
            // typed arrays.
            return new EntryIntent[size];
        }
    };

    /**
     * This is an extra key, not an action, yet it shares the "LS." prefix; keys and actions are
     * told apart only by the constant name, not by the string.
     */
    public static final String EXTRA_COUPON_TO_USE = "LS.EXTRA_COUPON_TO_USE";

    /**
     * Actions grouped under DETAIL names. Each value is matched by exact string, so changing the
     * text breaks any receiver that still compares against the old text.
     */
    public static final String ACTION_SELECT_STYLE_ITEM = "LS.ACTION_SELECT_STYLE_ITEM";
    public static final String ACTION_DETAIL_PIC = "LS.ACTION_DETAIL_PIC";
    public static final String ACTION_DETAIL_SPEC = "LS.ACTION_DETAIL_SPEC";
    public static final String ACTION_DETAIL_SPEC_CLOSE = "LS.ACTION_DETAIL_SPEC_CLOSE";
    public static final String ACTION_DETAIL_TO_BUY = "LS.ACTION_DETAIL_TO_BUY";
    public static final String ACTION_DETAIL_ADD_TO_CART = "LS.ACTION_DETAIL_ADD_TO_CART";
    public static final String ACTION_DETAIL_PRODUCT_PIC = "LS.ACTION_DETAIL_PRODUCT_PIC";

    /**
     * Item-click actions for the category, floor, brand and MOUND lists; only the string differs,
     * so a receiver dispatches on the exact value.
     */
    public static final String ACTION_CATEGORY_ITEM = "LS.ACTION_CATEGORY_ITEM";
    public static final String ACTION_FLOOR_ITEM = "LS.ACTION_FLOOR_ITEM";
    public static final String ACTION_BRAND_ITEM = "LS.ACTION_BRAND_ITEM";
    public static final String ACTION_MOUND_ITEM = "LS.ACTION_MOUND_ITEM";

    public static final String ACTION_LIST_ITEM = "LS.ACTION_LIST_ITEM";
    public static final String ACTION_GOODS_DETAIL = "LS.ACTION_GOODS_DETAIL";

    public static final String ACTION_SELECT = "LS.ACTION_SELECT";
    public static final String ACTION_SELECT_AREA = "LS.ACTION_SELECT_AREA";
    public static final String ACTION_SHARE = "LS.ACTION_SHARE";
    /**
     * Close, dismiss, right and left are separate strings, so a listener can tell which control
     * ended a dialog.
     */
    public static final String ACTION_DIALOG_CLOSE = "LS.ACTION_DIALOG_CLOSE";
    public static final String ACTION_DIALOG_DISMISS = "LS.ACTION_DIALOG_DISMISS";
    public static final String ACTION_DIALOG_RIGHT = "LS.ACTION_DIALOG_RIGHT";
    public static final String ACTION_DIALOG_LEFT = "LS.ACTION_DIALOG_LEFT";
    public static final String ACTION_ISAGREE = "LS.ACTION_ISAGREE";
    public static final String ACTION_HOME_ROUTER = "LS.ACTION_HOME_ROUTER";
    public static final String ACTION_BACK_TO_FRONT = "LS.ACTION_BACK_TO_FRONT";
    public static final String ACTION_SELECT_STYLE = "LS.ACTION_SELECT_STYLE";
    public static final String ACTION_LOGIN = "LS.ACTION_LOGIN";

    public static final String ACTION_EMPTY_CLICK = "LS.ACTION_EMPTY_CLICK";
    public static final String ACTION_FROM_EMPTY = "LS.ACTION_FROM_EMPTY";

    //限时抢购
    public static final String ACTION_TIME_LIMIT_END = "LS.ACTION_TIME_LIMIT_END";

    //话题详情
    public static final String ACTION_FLOW_ITEM_NORMAL = "LS.ACTION_FLOW_ITEM_NORMAL";
    public static final String ACTION_TOPIC_DETAIL = "LS.ACTION_TOPIC_DETAIL";

    //主场景
    public static final String ACTION_NAVIGATION_ITEM = "LS.ACTION_NAVIGATION_ITEM";
    public static final String ACTION_MAINTAG = "LS.ACTION_MAINTAG";

    //开启银联代扣金串
    public static final String ACTION_OPEN_BANKWITHHOLD = "LS.ACTION_OPEN_BANKWITHHOLD";
    /**
     * Open, close, unbind and change each get their own action, so a single receiver can branch on
     * the action string.
     */
    public static final String ACTION_CLOSE_BANKWITHHOLD = "LS.ACTION_CLOSE_BANKWITHHOLD";
    public static final String ACTION_UNBIND_BANKWITHHOLD = "LS.ACTION_UNBIND_BANKWITHHOLD";
    public static final String ACTION_CHANGE_BANKWITHHOLD = "LS.ACTION_CHANGE_BANKWITHHOLD";

    public static final String ACTION_OPEN_LHQ = "LS.ACTION_OPEN_LHQ";


    public static final String EXTAR_MAIN_ACT = "LS.EXTAR_MAIN_ACT";

    //开启商品详情
    public static final String EXTAR_DETAIL_ACT = "LS.EXTAR_DETAIL_ACT";

    public static final String ACTION_COUPON_EXCHANGE = "LS.ACTION_COUPON_EXCHANGE";

    //跳转 获取验证码
    public static final String ACTION_GET_AUTH_CODE = "LS.ACTION_GET_AUTH_CODE";

    //微信 支付宝 支付页面
    public static final String ACTION_PAY_WAY = "LS.ACTION_PAY_WAY";
    public static final String ACTION_ORDER_PAY = "LS.ACTION_ORDER_PAY";

    public static final String ACTION_ORDER_DETAIL_NAVIGATION = "LS.ACTION_ORDER_DETAIL_NAVIGATION";
    //订单详情 拨打电话
    public static final String ACTION_ORDER_DETAIL_CONTACT_SHOP = "LS.ACTION_ORDER_DETAIL_CONTACT_SHOP";
    public static final String ACTION_ORDER_DETAIL_PAY_TIME_OUT = "LS.ACTION_ORDER_DETAIL_PAY_TIME_OUT";
    public static final String ACTION_ORDER_DETAIL_COPY_REDEEM_CODE = "LS.ACTION_ORDER_DETAIL_COPY_REDEEM_CODE";

    //借钱
    //借款列表 借款明细
    public static final String ACTION_REPAY_DETAIL = "LS.ACTION_REPAY_DETAIL";
    //借款账单列表 历史借款账单
    public static final String ACTION_PINMONEY_HISTORY_BILL = "LS.ACTION_PINMONEY_HISTORY_BILL";
    //借款列表 全部账单
    public static final String ACTION_PINMONEY_BILL = "LS.ACTION_PINMONEY_BILL";
    //借款账单列表 筛选账单
    public static final String ACTION_PINMONEY_FILT_BILL = "LS.ACTION_PINMONEY_FILT_BILL";
    //还款
    public static final String ACTION_PINMONEY_REPAYMENT = "LS.ACTION_PINMONEY_REPAYMENT";
    //借款账单列表 提额
    public static final String ACTION_PINMONEY_RAISE_LIMIT = "LS.ACTION_PINMONEY_RAISE_LIMIT";
    //邀请攻略
    public static final String ACTION_PINMONEY_TRAVEL = "LS.ACTION_PINMONEY_TRAVEL";
    //借款列表邀请有奖
    public static final String ACTION_PINMONEY_INVITE = "LS.ACTION_PINMONEY_INVITE";
    //邀请记录
    public static final String ACTION_PINMONEY_INVITE_RECORD = "LS.ACTION_PINMONEY_INVITE_RECORD";
    //邀请奖励
    public static final String ACTION_PINMONEY_INVITE_AWARD = "LS.ACTION_PINMONEY_INVITE_AWARD";
    //邀请成功
    public static final String ACTION_PINMONEY_INVITE_SUCCESS = "LS.ACTION_PINMONEY_INVITE_SUCCESS";
    public static final String ACTION_PINMONEY_GOTO_BTN = "LS.ACTION_PINMONEY_GOTO_BTN";
    public static final String ACTION_PINMONEY_OPEN = "LS.ACTION_PINMONEY_OPEN";


    public static final String ACTION_BUSINESS_DETAIL_TAKE_OUT = "LS.ACTION_BUSINESS_DETAIL_TAKE_OUT";
    public static final String ACTION_BUSINESS_DETAIL_PAY = "LS.ACTION_BUSINESS_DETAIL_PAY";

    /**
     * SELECTED and SELECT are distinct strings; a receiver that matches one does not match the
     * other.
     */
    public static final String ACTION_RECEIVE_ADDRESS_EDIT = "LS.ACTION_RECEIVE_ADDRESS_EDIT";
    public static final String ACTION_RECEIVE_ADDRESS_DEL = "LS.ACTION_RECEIVE_ADDRESS_DEL";
    public static final String ACTION_RECEIVE_ADDRESS_SELECTED = "LS.ACTION_RECEIVE_ADDRESS_SELECTED";
    public static final String ACTION_RECEIVE_ADDRESS_SELECT = "LS.ACTION_RECEIVE_ADDRESS_SELECT";
    public static final String ACTION_ADDRESS_STOCK = "LS.ACTION_ADDRESS_STOCK";

    public static final String ACTION_CHOICE_ADDRESS = "LS.ACTION_CHOICE_ADDRESS";

    public static final String ACTION_CLEAR_INVALID_GOODS = "LS.ACTION_CLEAR_INVALID_GOODS";

    // 确定白条首页 确定白条点击事件
    public static final String ACTION_CONFIRM_STAGES_DIALOG = "LS.ACTION_CONFIRM_STAGES_DIALOG";
    public static final String ACTION_CONFIRM_STAGES_SELECT = "LS.ACTION_CONFIRM_STAGES_SELECT";
    //跳转到售后订单首页
    public static final String ACTION_APPLY_FOR_CS = "LS.ACTION_APPLY_FOR_CS";
    //跳转到售后详情页
    public static final String ACTION_CS_DETAIL = "LS.ACTION_CS_DETAIL";
    //编辑评论
    public static final String ACTION_EDIT_COMMENT = "LS.ACTION_EDIT_COMMENT";

    /**
     * OFF, ON and UNABLE are three separate states, alongside the DIALOG and SELECT actions of the
     * same group declared earlier.
     */
    public static final String ACTION_CONFIRM_STAGES_OFF = "LS.ACTION_CONFIRM_STAGES_OFF";
    public static final String ACTION_CONFIRM_STAGES_ON = "LS.ACTION_CONFIRM_STAGES_ON";
    public static final String ACTION_CONFIRM_STAGES_UNABLE = "LS.ACTION_CONFIRM_STAGES_UNABLE";

    //跳转到系统设置页的PSW
    public static final String ACTION_PSW_INOUT = "LS.ACTION_PSW_INOUT";

    //打开图片详情
    public static final String ACTION_PIC_FROM_EXIST = "LS.ACTION_PIC_FROM_EXIST";
    public static final String ACTION_PIC_FROM_CAMERA = "LS.ACTION_PIC_FROM_CAMERA";
    public static final String ACTION_PIC_DELETE = "LS.ACTION_PIC_DELETE";

    //优惠券
    public static final String ACTION_COUPON_TAG_NAV = "LS.EXTRA_COUPON_TAG_NAV";
    /**
     * An extra key, and the only EXTRA_ constant in this coupon group.
     */
    public static final String EXTRA_MY_ORDER_TAG_NAV = "LS.EXTRA_MY_ORDER_TAG_NAV";
    public static final String ACTION_USE_COUPON = "LS.ACTION_USE_COUPON";
    public static final String ACTION_COUPON_SELECT = "LS.ACTION_COUPON_SELECT";
    public static final String ACTION_GET_COUPON = "LS.ACTION_GET_COUPON";

    //ORDER
    public static final String ACTION_ORDER_REMIND = "LS.ACTION_ORDER_REMIND";
    /**
     * One string per order operation: remind, delete, cancel, confirm receipt, logistics,
     * after-sale and detail.
     */
    public static final String ACTION_ORDER_DELETE = "LS.ACTION_ORDER_DELETE";
    public static final String ACTION_ORDER_CANCEL = "LS.ACTION_ORDER_CANCEL";
    public static final String ACTION_ORDER_CONFIRM_RECEIVE = "LS.ACTION_ORDER_CONFIRM_RECEIVE";
    public static final String ACTION_ORDER_CHECK_LOGISTICS = "LS.ACTION_ORDER_CHECK_LOGISTICS";
    public static final String ACTION_ORDER_ASK_AFTER_SALE = "LS.ACTION_ORDER_ASK_AFTER_SALE";
    public static final String ACTION_ORDER_DETAIL = "LS.ACTION_ORDER_DETAIL";

    //CART
    public static final String ACTION_CART_ADD_ON = "LS.ACTION_CART_ADD_ON";
    /**
     * DEL_ONE, ADD_ONE and EDIT_NUM are separate strings for quantity changes; SELECT_ALL,
     * SELECT_PRODUCT and UPDATE_SELECTED cover selection.
     */
    public static final String ACTION_CART_DEL_ONE = "LS.ACTION_CART_DEL_ONE";
    public static final String ACTION_CART_ADD_ONE = "LS.ACTION_CART_ADD_ONE";
    public static final String ACTION_CART_DELETE = "LS.ACTION_CART_DELETE";
    public static final String ACTION_CART_SETTLE = "LS.ACTION_CART_SETTLE";
    public static final String ACTION_CART_SELECT_ALL = "LS.ACTION_CART_SELECT_ALL";
    public static final String ACTION_CART_EDIT_NUM = "LS.ACTION_CART_EDIT_NUM";
    public static final String ACTION_CART_SELECT_PRODUCT = "LS.ACTION_CART_SELECT_PRODUCT";
    public static final String ACTION_CART_UPDATE_SELECTED = "LS.ACTION_CART_UPDATE_SELECTED";

    /**
     * Its value differs from ACTION_DETAIL_ADD_TO_CART, so each of the two needs its own receiver
     * branch.
     */
    public static final String ACTION_DETAIL_TO_CART="LS.ACTION_DETAIL_TO_CART";

    public static final String ACTION_PRICE_SORT="LS.ACTION_PRICE_SORT";



    /**
     * Sets only the action; data, component and extras stay empty until the caller adds them.
     */
    public EntryIntent(String action) {
        super(action);
    }

    /**
     * Empty intent with no action, for callers that set the action or component afterwards.
     */
    public EntryIntent() {
        super();
    }

    /**
     * The implicit no-argument Intent constructor runs first, then readFromParcel overwrites the
     * fields from the parcel. The parcel must be positioned at data written by
     * Intent.writeToParcel, or the read is misaligned.
     */
    public EntryIntent(Parcel source) {
        super.readFromParcel(source);
    }

}
