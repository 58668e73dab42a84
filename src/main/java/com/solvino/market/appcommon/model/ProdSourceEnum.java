/*
 * Product-source codes with display labels; getMsg maps a numeric source to its label.
 */
package com.solvino.market.appcommon.model;

public enum ProdSourceEnum {
    //    0-自营商品 1-严选商品 2-京东商品
    SELF(0, "自营"),
    YAN_XUAN(1, "严选"),
    JING_DONG(2, "京东"),
    KAO_LA(4, "考拉");
    public int code = 0;
    public String msg = "";

    ProdSourceEnum(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /**
     * Only codes 1 and 2 get their own labels; any other value, including KAO_LA's 4, falls back
     * to SELF's label.
     */
    public static String getMsg(int prodSource){
        if (prodSource == YAN_XUAN.code){
            return YAN_XUAN.msg;
        }else if (prodSource == ProdSourceEnum.JING_DONG.code){
            return JING_DONG.msg;
        }else {
            return SELF.msg;
        }
    }

}
