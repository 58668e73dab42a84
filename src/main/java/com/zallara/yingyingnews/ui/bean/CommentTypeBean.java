/*
 * One comment filter tab: a value and remark from the reply, plus a select flag that can be set
 * but has no getter here.
 */
package com.zallara.yingyingnews.ui.bean;

public class CommentTypeBean {

    private String value;
    private String remark;
    /**
     * Tab state, not sent by the server.
     */
    private boolean select;

    public String getValue() {
        return value;
    }

    public String getRemark() {
        return remark;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
