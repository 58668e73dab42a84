/*
 * Integer shop-status codes: MANAGING 1, CLOSE_DOWN 0, STRIKE_OFF 4.
 */
package com.solvino.market.appcommon.model;

public class ShopStatus {
    public static final int MANAGING = 1;
    public static final int CLOSE_DOWN = 0;
    public static final int STRIKE_OFF = 4;
}
