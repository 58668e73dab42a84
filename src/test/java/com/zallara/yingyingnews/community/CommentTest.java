/*
 * Tests the comment list of post a1 and the reply thread under its first comment, checking the
 * screen's joined texts after each step and the gateway's counts at the end. The write helper
 * opens the input dialog from tv_comment, fills it and taps send. The row helper lays the
 * RecyclerView out first, so that getChildAt returns rows that have been bound. Both tests log in
 * as the same user and start from one seeded comment.
 */
package com.zallara.yingyingnews.community;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.publish.PublishTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The comment list of a post (openPage/commentList) with its input dialog, and the
 * reply thread of one comment (CommListAct).
 */
public class CommentTest extends PublishTestBase {

    /**
     * The dialog is returned so the caller can inspect it after sending, for example to see that
     * send is disabled for empty text and to reuse the same dialog.
     */
    private static Dialog write(Activity screen, String text) {
        tap(screen, R.id.tv_comment);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_comment)).setText(text);
        tap(dialog.findViewById(R.id.tv_send));
        return dialog;
    }

    private static View row(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.rv_content);
        layout(list);
        // getChildAt counts the laid-out children, so position 0 is the top visible row; this
        // matches the adapter order only while the list is unscrolled.
        return list.getChildAt(position);
    }

    @Test
    public void commentLikeAndDeleteOnAPost() throws Exception {
        login("13800000002");
        Activity comments = route("qutanlu://openPage/commentList?articleId=a1");
        quiet();
        assertTrue(shown(comments).startsWith("共1条评论\n关闭\n小李同学\n"));
        assertTrue(shown(comments).contains("\n0\n请问语言成绩最晚什么时候交？"));

        Dialog dialog = write(comments, "");
        // Empty text leaves the send button disabled; the same dialog then receives the real
        // comment and is sent again.
        assertFalse(dialog.findViewById(R.id.tv_send).isEnabled());
        ((EditText) dialog.findViewById(R.id.edit_comment)).setText("我也想知道");
        tap(dialog.findViewById(R.id.tv_send));
        assertEquals("评论成功", toast());
        assertTrue(shown(comments).startsWith("共1条评论\n关闭\n小李同学\n刚刚\n0\n我也想知道\n小李同学\n"));

        // The new comment is now row 0, and its like count goes from 0 to 1.
        tap(row(comments, 0).findViewById(R.id.ll_like));
        assertEquals("点赞成功", toast());
        assertTrue(shown(comments).contains("刚刚\n1\n我也想知道"));

        // Tapping a row opens a menu; "删除" and then "确定" confirm the deletion.
        tap(row(comments, 0));
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("评论删除成功", toast());
        assertFalse(shown(comments).contains("我也想知道"));
        // After the new comment is deleted, the server counts only the seeded comment, which is 1.
        assertTrue(gateway("comment.list", "articleId", "a1").toString().contains("\"commentCount\":1"));
    }

    @Test
    public void replyThreadOfOneComment() throws Exception {
        login("13800000002");
        Activity comments = route("qutanlu://openPage/commentList?articleId=a1");
        quiet();
        tap(row(comments, 0));
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "回复");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The reply dialog's hint names the author of the comment being answered.
        assertEquals("回复:小李同学", ((EditText) dialog.findViewById(R.id.edit_comment)).getHint().toString());
        ((EditText) dialog.findViewById(R.id.edit_comment)).setText("九月前都可以");
        tap(dialog.findViewById(R.id.tv_send));
        assertTrue(shown(comments).contains("请问语言成绩最晚什么时候交？\n小李同学: \n九月前都可以"));

        tap(row(comments, 0).findViewById(R.id.ll_child_comment));
        Activity thread = next(comments);
        quiet();
        assertTrue(shown(thread).contains("请问语言成绩最晚什么时候交？\n0\n小李同学\n刚刚\n0\n九月前都可以"));

        tap(thread, R.id.ll_like);
        assertEquals("点赞成功", toast());
        write(thread, "谢谢");
        assertEquals("评论成功", toast());
        // In the thread the parent comment heads the screen with a like count of 1; the new reply
        // "谢谢" is listed above the earlier reply.
        assertTrue(shown(thread).contains("请问语言成绩最晚什么时候交？\n1\n小李同学\n刚刚\n0\n谢谢\n小李同学\n刚刚\n0\n九月前都可以"));

        tap(row(thread, 0));
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("评论删除成功", toast());
        assertFalse(shown(thread).contains("谢谢"));
        // Once "谢谢" is deleted, only the reply written earlier remains under c1, so the total is
        // 1.
        assertTrue(gateway("comment.reply.list", "replyId", "c1").toString().contains("\"total\":1"));
    }
}
