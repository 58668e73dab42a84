/*
 * An event that carries a user id and an optional phone number; the one-argument constructor
 * leaves phone null.
 */
package com.solvino.market.appcommon.event;

/**
 * 登录成功后的通知
 */
public class LoginSucessEvent {
    public String userId;
    public String phone;

    public LoginSucessEvent(String userId){
        this.userId = userId;
    }

    public LoginSucessEvent(String userId, String phone) {
        this.userId = userId;
        this.phone = phone;
    }
}
