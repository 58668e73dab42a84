package com.solvino.market.appcommon.view.swipetoloadlayout;

/**
 * Trigger an action for load more event.
 */
public interface SwipeLoadMoreTrigger {
    /**
     * <p>Triggered when Swipe Layout has been over scrolled and state become TO_LOAD_MORE.</p>
     *
     * <p>在Swipe Layout进入过度滚动(距离加载更多初始位置的距离大于加载更多高度)状态且处于滚动结束后
     * 状态自动变成TO_LOAD_MORE时被触发.</p>
     */
    void onLoadMore();
}
