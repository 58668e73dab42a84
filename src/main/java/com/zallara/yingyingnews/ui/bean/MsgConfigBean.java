package com.zallara.yingyingnews.ui.bean;

/**
 * The config text of a message item.
 */
public class MsgConfigBean {

    private String articleId;
    private int articleType;

    public String getArticleId() {
        return articleId;
    }

    public int getArticleType() {
        return articleType;
    }
}
