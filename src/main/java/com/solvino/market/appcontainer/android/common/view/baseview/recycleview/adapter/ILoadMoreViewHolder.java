/*
 * Switches a load-more row between its loading and no-more-data looks.
 */
package com.solvino.market.appcontainer.android.common.view.baseview.recycleview.adapter;

public interface ILoadMoreViewHolder {

    void onLoadMoreDataStyle();
    void onNoMoreDataStyle(String noLoadMoreText);
}
