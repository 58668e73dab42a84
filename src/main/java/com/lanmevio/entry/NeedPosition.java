/*
 * Declares a setter through which an implementer receives its zero-based index.
 */
package com.lanmevio.entry;

/**
 * 抽取实例的必须附带的0索引值
 */
public interface NeedPosition {

    void setPosition(int position);
}
