package com.solvino.market.appcommon.model;

import com.lanmevio.entry.data.Entry;

/**
 * Credit account summary. Each amount comes twice, as a long number and as a preformatted str*
 * string for display.
 */
public class BaseLingpayDO extends Entry {
    /**
     * forbid : false
     * creditState : 4
     * feeAmount : 0
     * numSaveMoney : 0
     * strSaveMoney : ""
     * strFeeAmount : "免年费"
     * repaymentAmount : 0
     * strRepaymentAmount : ""
     * billDate : ""
     * balanceAmount : 0
     * strBalanceAmount : ""
     * creditAmount : 0
     * strCreditAmount : ""
     * leftStr : "额度优先"
     * rightStr : "账单分期"
     * canQuota : true
     */
    public boolean forbid = false;
    public int creditState = 0;
    public long balanceAmount = 0;
    public String strBalanceAmount;
    public long creditAmount = 0;
    public String strCreditAmount;
    public long feeAmount = 0;
    public long numSaveMoney = 0;
    public String strSaveMoney = "";
    public String strFeeAmount = "";
    public long repaymentAmount = 0;
    public String strRepaymentAmount = "";
    public String billDate = "";
    public String leftStr = "";
    public String rightStr = "";
    /**
     * Starts false, unlike the sample above where canQuota is true.
     */
    public boolean canQuota = false;
    public int surplus;//额度使用率
    public String infos;//个人等级

    public String title;//权益卡信息
    public boolean couldSy;//是否可升级

}
