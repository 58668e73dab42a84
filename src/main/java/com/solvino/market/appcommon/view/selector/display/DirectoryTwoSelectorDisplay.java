/*
 * The level-two panel that SelectorDisplayFactory creates for DIRECTORY_TWO. Every override has an
 * empty body, so it inflates no views and ignores the data and lists passed to it. Only the
 * listener storage inherited from BaseSelectorDisplay has any effect.
 */
package com.solvino.market.appcommon.view.selector.display;

import android.content.Context;
import android.util.AttributeSet;

import com.lanmevio.entry.data.Entry;
import com.solvino.market.appcommon.model.SelectorItemDO;

import java.util.ArrayList;

public class DirectoryTwoSelectorDisplay extends BaseSelectorDisplay {
    public DirectoryTwoSelectorDisplay(Context context) {
        super(context);
    }

    public DirectoryTwoSelectorDisplay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DirectoryTwoSelectorDisplay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {

    }

    @Override
    public void populate(Entry entry) {

    }

    @Override
    public void showMainDirectory(ArrayList<SelectorItemDO> list) {

    }

    @Override
    public void showSecondDirectory(ArrayList<SelectorItemDO> list) {

    }
}
