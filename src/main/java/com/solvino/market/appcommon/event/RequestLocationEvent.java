package com.solvino.market.appcommon.event;

/**
 * 触发定位
 */
public class RequestLocationEvent {
}
