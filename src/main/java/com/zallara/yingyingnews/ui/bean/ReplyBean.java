/*
 * Wraps a single OpenPageCommentBean.CommentsBean in a field named comments. The accessors pass
 * that reference through unchanged.
 */
package com.zallara.yingyingnews.ui.bean;

public class ReplyBean {

    private OpenPageCommentBean.CommentsBean comments;

    public OpenPageCommentBean.CommentsBean getComments() {
        return comments;
    }

    public void setComments(OpenPageCommentBean.CommentsBean comments) {
        this.comments = comments;
    }
}
