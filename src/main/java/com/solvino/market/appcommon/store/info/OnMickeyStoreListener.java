package com.solvino.market.appcommon.store.info;

/**
 * Result of a MickeyStore operation; it may arrive on a background thread.
 */
public interface OnMickeyStoreListener {

    void succeed(Object result);

    void failed();
}
