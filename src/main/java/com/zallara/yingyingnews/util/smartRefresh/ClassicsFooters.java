package com.zallara.yingyingnews.util.smartRefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * The pull-up footer App registers for every SmartRefreshLayout that declares none.
 */
public class ClassicsFooters extends ClassicsFooter {
    public ClassicsFooters(Context context) {
        super(context);
    }

    public ClassicsFooters(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
