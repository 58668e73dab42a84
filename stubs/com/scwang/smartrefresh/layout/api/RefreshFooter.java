// Stand-in for SmartRefreshLayout 1.x's RefreshFooter (the view shown while pulling up to load more).
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
}
