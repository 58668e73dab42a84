/*
 * Common template fields, where width, height and topMargin are design units that the views scale
 * to screen pixels and dataModule holds the payload.
 */
package com.solvino.market.appcontainer.modelview.model;

import com.lanmevio.entry.data.Entry;

public class BaseModelData<T> extends Entry {
    public String title;
    public String type;
    public T dataModule;
    public int width;
    public int height;
    public int topMargin;
}
