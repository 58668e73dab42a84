// Stand-in for SmartRefreshLayout 1.x's RefreshHeader (the view shown while pulling down to refresh).
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
