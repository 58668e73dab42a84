/*
 * An event that carries a pay password string in a public field.
 */
package com.solvino.market.appcommon.event;

/**
 * 键盘模拟键盘点击事件发出
 */
public class KeyBoardActivePayEvent {
    public String payPassword;
    public KeyBoardActivePayEvent(String payPassword){
        this.payPassword = payPassword;
    }
}
