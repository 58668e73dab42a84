/*
 * Holds the voucher code nested as the data of GetLoginAuthData.
 */
package com.solvino.market.appcommon.model;

public class GetLoginAuthCodeInfo {

    public String voucherCode;
}
