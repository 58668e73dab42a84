/*
 * Result of the edi info call: available and credit amounts, next step, success flag, result code
 * and message, and card and pay-password flags.
 */
package com.solvino.market.appcommon.model;

import com.lanmevio.entry.data.Entry;

/**
 * 通过edi info接口得到的实体后
 */

public class EdiInfoDO extends Entry {

    public long availableAmount = 0l;
    public String nextStep = "";
    public long creditAmount = 0l;
    public boolean isSuccess = false;
    public String resultCode = "";
    public String resultMessage = "";
    public boolean hasCreditCard = false;
    public int hasPayPwd;
}
