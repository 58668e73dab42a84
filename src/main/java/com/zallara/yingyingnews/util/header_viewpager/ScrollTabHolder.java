package com.zallara.yingyingnews.util.header_viewpager;

import android.widget.AbsListView;

/**
 * A page under a shared scrolling header: it reports its list's scroll and lines its list up with
 * the header's current height.
 */
public interface ScrollTabHolder {
    void adjustScroll(int scrollHeight);

    void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int scrollY);
}
