/*
 * Drives the question screen through its validation toasts and one successful post. It then reads
 * the asker's Q&A list from the gateway to check that the new question heads it. Each step sets
 * the text field and taps the toolbar's right button, and the screen finishing marks a successful
 * post.
 */
package com.zallara.yingyingnews.publish;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zallara.yingyingnews.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Ask a question (openPage/questionPublish); it then heads the asker's Q&A list.
 */
public class QuestionPublishTest extends PublishTestBase {

    @Test
    public void askAQuestion() throws Exception {
        login("13800000003");
        Activity ask = route("qutanlu://openPage/questionPublish");
        quiet();
        // The 0/200 counter line is stripped, so the comparison checks only the title and button
        // texts.
        assertEquals("提问\n提问\n", shown(ask).replace("0/200\n", ""));
        tap(ask, R.id.toolbar_tv_right);
        assertEquals("请输入问题", toast());

        EditText question = ask.findViewById(R.id.et_content);
        // Whitespace only, including a newline, must count as an empty question.
        question.setText("  \n ");
        // Clears the earlier toast, so the next assertion can only pass on a toast from this tap.
        ShadowToast.reset();
        tap(ask, R.id.toolbar_tv_right);
        assertEquals("请输入问题", toast());

        question.setText("有人代写论文吗");
        tap(ask, R.id.toolbar_tv_right);
        assertEquals("内容包含敏感词：代写论文", toast());
        assertFalse(ask.isFinishing());

        question.setText("曼彻斯特租房贵吗");
        // The counter counts the eight characters of the question just typed.
        assertTrue(shown(ask).contains("8/200"));
        tap(ask, R.id.toolbar_tv_right);
        waitFor(ask::isFinishing);
        assertEquals("提问成功", toast());
        JsonObject first = gateway("bbs.question.answer.list", "pageNum", "1", "pageSize", "20")
                .getAsJsonObject("data").getAsJsonArray("searchList").get(0).getAsJsonObject();
        assertEquals("曼彻斯特租房贵吗", first.get("articleName").getAsString());
        assertEquals(7, first.get("articleType").getAsInt());
    }
}
