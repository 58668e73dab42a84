/*
 * Lists four send states, and any code using ordinal() or values() depends on this declaration
 * order.
 */
package com.zallara.yingyingnews.ui.mimc.bean;

/**
 * 消息发送状态
 */
public enum MsgSendStatus {
    DEFAULT,
    SENDING,
    FAILED,
    SENT;
}
