package com.solvino.market.appcommon.model;

import com.lanmevio.entry.data.Entry;

/**
 * 描述：选择器item
 */

public class SelectorItemDO extends Entry {
    /**
     * 显示
     */
    public String name = "";
    /**
     * 选中
     */
    public boolean isSelected = false;
    /**
     * 不同筛选类型用到的特定code
     */
    public String code = "";
}
