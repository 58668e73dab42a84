/*
 * One banner entry: title, numeric type and status, media and picture URLs, and two link targets.
 */
package com.solvino.market.appcommon.model;

import com.lanmevio.entry.data.Entry;

public class BannerItemDO extends Entry {
    public String itemTitle;
    public int itemType;
    public String linkedUrl;
    public String mediaUrl;
    public String jumpUrl;
    public int status;
    public String picUrl;
}
