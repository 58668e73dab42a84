package com.zallara.yingyingnews.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * The container the page modules are added to. mAddViewInlayout adds a module view without a
 * layout pass for each view; one layout is requested after it.
 */
public class MyLLAddViewOnLayoutView extends LinearLayout {
    public MyLLAddViewOnLayoutView(Context context) {
        super(context);
    }

    public MyLLAddViewOnLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLLAddViewOnLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Adds view at the end, keeping its own layout params when it has any.
     */
    public void mAddViewInlayout(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        LayoutParams lp = params == null ? generateDefaultLayoutParams() : generateLayoutParams(params);
        addViewInLayout(view, -1, lp, true);
        requestLayout();
        invalidate();
    }
}
