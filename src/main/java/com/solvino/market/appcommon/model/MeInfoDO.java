/*
 * Personal profile: avatar, phone, a nickname typed as Object, text and numeric balance, account
 * number, coupon count, and repayment, pay-password and feature flags.
 */
package com.solvino.market.appcommon.model;

import com.lanmevio.entry.data.Entry;

public class MeInfoDO extends Entry {

    public String imgUrl; // 头像
    public String phone; // 手机号
    public Object nickname; // 昵称
    public String balance;
    public int numBalance;
    public String accountNo; // 微信号
    public int couponNum;

    public String userId;
    public boolean bdWx;
    public String realName; // 真实姓名
    public boolean autoRepayment; // 自动扣款
    public boolean hasSetPayPwd;
    public boolean hasOpenLhq;


}
