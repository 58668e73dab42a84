/*
 * User account record: ids, status, balance, frozen, consumed, recharged and available amounts as
 * longs, timestamps as strings, cell, account number and card flag.
 */
package com.solvino.market.appcommon.model;

import com.lanmevio.entry.data.Entry;

public class UserAccountInfoDTO extends Entry {

    public int id;
    public String userId;
    public int status;
    public long balance;
    public long freezeAmount;
    public long totolConsumeAmount;
    public long totolRechargeAmount;
    public long availableAmount;
    public String gmtCreate;
    public String gmtModified;
    public String cell;
    public String accountNo;
    public boolean hasCreditCard;
}
