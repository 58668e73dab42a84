package com.zallara.yingyingnews.util.smartRefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * The pull-down header App registers for every SmartRefreshLayout that declares none.
 */
public class ClassicsHeaders extends ClassicsHeader {
    public ClassicsHeaders(Context context) {
        super(context);
    }

    public ClassicsHeaders(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
