package com.solvino.market.appcommon.view.swipetoloadlayout;

/**
 * Trigger an action for refresh event.
 */
public interface SwipeRefreshTrigger {
    /**
     * <p>Triggered when Swipe Layout has been over scrolled and state become TO_REFRESH.</p>
     *
     * <p>在Swipe Layout进入过度滚动(距离刷新初始位置的距离大于刷新高度)状态且处于滚动结束后
     * 状态自动变成TO_REFRESH时被触发.</p>
     */
    void onRefresh();
}
