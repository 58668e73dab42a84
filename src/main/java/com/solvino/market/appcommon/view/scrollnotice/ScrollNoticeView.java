/*
 * A ViewFlipper base that rebuilds its children from a list of entries, one child per entry in
 * list order, each built by the subclass in createItemView. Both constructors call init, which
 * calls setConfig, so a subclass configures the flipper there. Because this runs inside the
 * superclass constructor, subclass field initializers have not run yet when setConfig executes.
 */
package com.solvino.market.appcommon.view.scrollnotice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import com.lanmevio.entry.data.Entry;
import com.lanmevio.entry.widget.Populatable;

import java.util.List;

/**
 * 轮播的通告view
 */

public abstract class ScrollNoticeView<T extends Entry> extends ViewFlipper implements Populatable<List<T>> {
    public ScrollNoticeView(Context context) {
        super(context);
        init();
    }

    public ScrollNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        setConfig();
    }

    protected abstract void setConfig();

    public abstract View createItemView(Entry entry);

    @Override
    public void populate(List<T> entrys) {
        // A null or empty list returns early and leaves the views already shown in place.
        if (null == entrys || entrys.isEmpty()) {
            return;
        }
        // Old children are cleared first so the flipper holds exactly one child per entry of the
        // latest list.
        if (getChildCount()>0){
            removeAllViews();
        }
        for (Entry entry : entrys) {
            View child = createItemView(entry);
            addView(child);
        }
    }
}
