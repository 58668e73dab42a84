package com.obrorio.yylc.monykit.ui.event;

/**
 * 定义MK框架的事件
 * register event for attr 'events' from ui
 * class
 *
 */
public class MKEvent {

    /**
     * 点击事件
     */
    public static final String EVENT_CLICK = "click";
    /**
     * 长按事件
     */
    public static final String EVENT_LONG_PRESS = "longPress";
    /**
     * 滚动事件
     */
    public static final String EVENT_TURN_AT = "turnAt";
    /**
     * 翻页事件
     */
    public static final String EVENT_TURN_PAGE = "turnPage";
    /**
     * 选择事件
     */
    public static final String EVENT_SELECTED_AT = "selectedAt";
    /**
     * 加载更多事件
     */
    public static final String EVENT_LOAD_MORE = "loadMore";
    /**
     * 下拉刷新事件
     */
    public static final String EVENT_PULL_REFRESH = "pullRefresh";

}
