package com.zallara.yingyingnews.ui.bean;

/**
 * A filter choice: title is shown, types is the value sent.
 */
public class ScreenMoneyBean {

    private String title;
    private String types;
    private boolean select;

    public ScreenMoneyBean(String title, String types) {
        this.title = title;
        this.types = types;
    }

    public String getTitle() {
        return title;
    }

    public String getTypes() {
        return types;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
