/*
 * Credit-grant info: a title, a remark and an integer status code.
 */
package com.solvino.market.appcommon.model;

import com.lanmevio.entry.data.Entry;

/**
 * description: (授信信息)
 */
public class GrantCreditInfoDO extends Entry {


    public String title;
    public String remark;
    public int status;
}
