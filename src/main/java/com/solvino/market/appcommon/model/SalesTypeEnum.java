/*
 * Sales types with codes 1 to 3 and display titles for normal, pre-order and limited-price sales.
 */
package com.solvino.market.appcommon.model;

public enum SalesTypeEnum {
    NORMAL(1, "正常售卖"),
    PRE_ORDER(2, "预购"),
    LIMIT_PRICE(3, "限时特价");
    public int code = 0;
    public String title = "";

    SalesTypeEnum(int code, String title) {
        this.code = code;
        this.title = title;
    }

}
