/*
 * Lists seven message kinds, with TEXT_READ declared last, so its ordinal is 6.
 */
package com.zallara.yingyingnews.ui.mimc.bean;

/**
 * 消息类型
 */
public enum MsgType {
    TEXT,
    AUDIO,
    VIDEO,
    IMAGE,
    FILE,
    LOCATION,
    TEXT_READ;
}
