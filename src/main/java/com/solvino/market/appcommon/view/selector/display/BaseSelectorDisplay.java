/*
 * An abstract base for the panel that SelectorGroupView places in its container. Each constructor
 * calls initView, where a subclass inflates and wires its views. The class stores the selection
 * listener so that subclasses can report item choices through it. The showMainDirectory and
 * showSecondDirectory hooks receive the first-level and second-level item lists.
 */
package com.solvino.market.appcommon.view.selector.display;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.lanmevio.entry.data.Entry;
import com.lanmevio.entry.widget.Populatable;
import com.lanmevio.entry.widget.Selectable;
import com.lanmevio.entry.widget.SelectionListener;
import com.solvino.market.appcommon.model.SelectorItemDO;

import java.util.ArrayList;

public abstract class BaseSelectorDisplay extends RelativeLayout implements Populatable<Entry>, Selectable<Entry> {

    /**
     * Subclasses read this when an event happens, so a listener set after initView is still used.
     */
    protected SelectionListener mListener;

    public BaseSelectorDisplay(Context context) {
        super(context);
        initView();
    }

    public BaseSelectorDisplay(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BaseSelectorDisplay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Runs from inside this class's constructor. A subclass field assigned here must have no
     * initializer of its own, or that initializer would overwrite the value once initView returns.
     */
    protected abstract void initView();

    public abstract void showMainDirectory(ArrayList<SelectorItemDO> list);

    public abstract void showSecondDirectory(ArrayList<SelectorItemDO> list);

    @Override
    public void setSelectionListener(SelectionListener<Entry> listener) {
        mListener = listener;
    }
}
