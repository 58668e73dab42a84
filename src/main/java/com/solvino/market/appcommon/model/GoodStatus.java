/*
 * Sale-status codes for saleStatus; cart methods treat only IN_THE_SALE as purchasable.
 */
package com.solvino.market.appcommon.model;

/**
 *  售卖状态: 1 在售, 2 预售,0 停售
 */
public class GoodStatus {
    public static final int IN_THE_SALE = 1;

    public static final int OUT_SALE = 2;

    public static final int STOP_SALE = 0;
}
