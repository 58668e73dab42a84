/*
 * One tappable picture: picUrl is loaded, jumpUrl is routed on tap, and the sizes are in design
 * units.
 */
package com.solvino.market.appcontainer.modelview.model;

import com.lanmevio.entry.data.Entry;

public class PicData extends Entry {
    public String jumpUrl;
    public String type;
    public String picUrl;
    public int width;
    public int height;
}
