package com.zallara.yingyingnews.util;

/**
 * Implemented by the activity that shows CommentDialogFragment: it keeps the draft comment text
 * and sends the comment.
 */
public interface DialogFragmentDataCallback {
    String getCommentText();

    void setCommentText(String commentText);

    void sendComment(String commentText);
}
