/*
 * Expandable list that is measured against a very large AT_MOST height, so it reports the full
 * height of its rows instead of a bounded, scrolling height.
 */
package com.solvino.market.appcommon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class IExpandableListView extends ExpandableListView {
    public IExpandableListView(Context context) {
        super(context);
    }

    public IExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting by 2 keeps the size inside the 30 bits a measure spec reserves for size.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
