/*
 * An event that carries a status bar color int and a dark-text flag. The constructor sets both,
 * and setters can change them later.
 */
package com.solvino.market.appcommon.event;

public class ChangeStatusBarEvent {


    // 颜色
    private int color;
    // 是否是深色
    private boolean isDarkText;


    public ChangeStatusBarEvent(int color, boolean isDarkText){
        this.color = color;
        this.isDarkText = isDarkText;
    }



    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isDarkText() {
        return isDarkText;
    }

    /**
     * The setter is named setDarkText but writes the field isDarkText, whose getter is
     * isDarkText().
     */
    public void setDarkText(boolean darkText) {
        isDarkText = darkText;
    }
}
