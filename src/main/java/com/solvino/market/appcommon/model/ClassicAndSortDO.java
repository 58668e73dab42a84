/*
 * Pairs two single-choice selectors: package attributes and sort order.
 */
package com.solvino.market.appcommon.model;

import com.lanmevio.entry.data.Entry;

public class ClassicAndSortDO extends Entry {
    // 套餐属性列表
    public SelectorDO classicDo;
    // 排序属性列表
    public SelectorDO sortDo;
}
