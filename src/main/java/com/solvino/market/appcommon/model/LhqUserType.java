/*
 * User-type codes kept as the strings "0" to "3", with a check for which types may use the
 * feature.
 */
package com.solvino.market.appcommon.model;

/**
 * 用户类型
 * 0，注册用户
 * 1，临时用户
 * 2，体验用户
 * 3，实名用户
 */

public final class LhqUserType {

    /**
     * 注册用户
     */
    public static final String REGISTER_USER = "0";
    /**
     * 临时用户
     */
    public static final String TEMPORAAY_USER = "1";
    /**
     * 体验用户
     */
    public static final String TRYING_USER = "2";
    /**
     * 实名用户
     */
    public static final String VERFICATION_USER = "3";

    /**
     * 是否可以使用零花钱
     */
    public static boolean canUseLhq(String userType){
        // Only "3" and "2" pass; calling equals on the constant makes a null userType return false
        // instead of throwing.
        return (VERFICATION_USER.equals(userType)||TRYING_USER.equals(userType));

    }


}
