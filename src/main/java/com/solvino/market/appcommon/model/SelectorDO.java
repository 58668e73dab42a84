/*
 * Single-choice selector over a list of items: setSelect marks the items equal to its argument and
 * clears the rest, and getSelected reads the choice back.
 */
package com.solvino.market.appcommon.model;

import com.lanmevio.entry.data.Entry;

import java.util.ArrayList;

/**
 * 描述：选择器，只支持单选
 */

public class SelectorDO extends Entry {
    public ArrayList<SelectorItemDO> list;

    public SelectorDO(ArrayList<SelectorItemDO> list) {
        this.list = list;
    }

    public void setSelect(SelectorItemDO selectorItemDO) {
        // Every item not equal to the argument is cleared, so passing an item absent from the list
        // deselects all of them.
        for (SelectorItemDO item : list) {
            if (item.equals(selectorItemDO)) {
                item.isSelected = true;
            } else {
                item.isSelected = false;
            }
        }
    }

    public SelectorItemDO getSelected() {
        if (list == null) {
            return null;
        }
        for (SelectorItemDO item : list) {
            if (item.isSelected) {
                return item;
            }
        }
        // With nothing marked, the first item serves as the default; null comes back only for a
        // null or empty list.
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

}
