/*
 * Holds one banner column's ordering, code, title, type, spacing, size, header image and jump
 * link, plus its list of banner items.
 */
package com.solvino.market.appcommon.model;

import com.lanmevio.entry.data.Entry;

import java.util.ArrayList;

public class ADBannerDO extends Entry {
    public int orderNum;
    public String columnCode;
    public String columnTitle;
    public String columnType;
    public int marginBottom;
    public int width;
    public String headUrl;
    public int height;
    public String jumpUrl;

    public ArrayList<BannerItemDO> items;
}
