package com.solvino.market.appcommon.model;

import com.lanmevio.entry.data.Entry;

/**
 * description: (基本的个人信息)
 */
public class BaseUserDO extends Entry {
    //    needAuth:false 是否需要授权 如果为true 则提示用户进行授权
    //    autoRepayment":false //是否开启自动还款
    //    hasSetPayPwd: true, 是否设置支付密码
    //    hasOpenLhq:true  是否开通零花钱

    public int couponNum;//优惠券数量
    /**
     * Kept as an int, while LhqUserType.canUseLhq takes the code as a String, so convert before
     * calling it.
     */
    public int userType;
    public String imgUrl;
    public String phone;
    public String nickname;
    public String balance;
    public int numBalance;
    public boolean hasSetPayPwd;
    public boolean hasOpenLhq;
    public boolean autoRepayment;
    public String userId;
    public boolean bdWx;
    public boolean needAuth;
    public String realName;
    public String accountNo;
}
