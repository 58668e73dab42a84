package com.solvino.market.appcommon.view.swipetoloadlayout;

/**
 * Listener for triggering refresh events.
 */
public interface OnRefreshListener {
    /**
     * Takes no arguments; the implementer decides what a refresh reloads.
     */
    void onRefresh();
}
