package com.zallara.yingyingnews.ui.mimc.bean;

public class EmojiBean {

    /**
     * 0 is the delete key.
     */
    private int id;
    /**
     * The emoji text itself.
     */
    private String unicodeInt;

    public int getId() {
        return id;
    }

    public String getUnicodeInt() {
        return unicodeInt;
    }
}
