/*
 * Describes one tab by an int type and a name, plus a local selected flag a screen toggles.
 */
package com.zallara.yingyingnews.ui.bean;

public class ReviewTypeItemBean {

    private int itemType;
    private String itemName;
    /**
     * Tab state, not sent by the server.
     */
    private boolean select;

    public int getItemType() {
        return itemType;
    }

    public String getItemName() {
        return itemName;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Changes this object alone; clearing the flag on other tabs is left to the caller.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
