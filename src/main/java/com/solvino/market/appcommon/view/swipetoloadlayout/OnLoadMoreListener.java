package com.solvino.market.appcommon.view.swipetoloadlayout;

/**
 * Listener for triggering load more events.
 */
public interface OnLoadMoreListener {
    /**
     * Takes no arguments, so any paging position must be kept by the implementer.
     */
    void onLoadMore();
}
