/*
 * Drives the answer-publishing screen for question a5 and then checks what was stored by calling
 * the gateway, not only by reading the screen. Both tests type into the first EditText inside the
 * rich editor and insert a picture. In the first test the upload reaches the image host, and the
 * test then checks the Q&A list, the user's own articles, the fetched picture and the stored HTML.
 * In the second test the server is stopped while the picture uploads and restarted before
 * publishing, so only the text is stored.
 */
package com.zallara.yingyingnews.community;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.github.irshulx.Editor;
import com.google.gson.JsonObject;
import com.zalbemex.network.api.ServiceManager;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.publish.PublishTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.net.URI;

import backend.GatewayServer;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Answer a question in the rich editor (openPage/answerPublish), with a picture uploaded to
 * the replacement's upload host; the answer then shows with the question in the Q&A list.
 */
public class AnswerTest extends PublishTestBase {

    @Test
    public void answerAQuestionWithAPicture() throws Exception {
        login("13800000001");
        // Uri.encode turns the non-ASCII question text into a single percent-encoded query value,
        // so the screen receives it intact as questionDesc.
        Activity answer = route("qutanlu://openPage/answerPublish?questionId=a5&questionDesc=" + Uri.encode("英国读研一年大概花多少钱？"));
        quiet();
        // The draft button's label is removed before the comparison, so the assertion checks only
        // the title, the publish button and the question, whether or not "存草稿" is among the shown
        // texts.
        assertEquals("回答\n发布\n英国读研一年大概花多少钱？\n", shown(answer).replace("存草稿\n", ""));
        // Publishing with an empty body has to be refused with a toast, and the screen has to stay
        // open.
        tap(answer, R.id.toolbar_tv_right);
        assertEquals("请输入内容", toast());
        assertFalse(answer.isFinishing());

        // The editor builds its own child views, so the body field is found by searching the tree
        // rather than by an id.
        EditText body = firstEditText(answer.findViewById(R.id.editor));
        body.setText("伦敦学费加生活费大约三十五万");
        // The body gets focus before the toolbar taps; the final HTML check, which expects a bold
        // paragraph, depends on the bold toggle reaching this text.
        body.requestFocus();
        tap(answer, R.id.action_bold);
        tap(answer, R.id.action_insert_image);
        pick(answer, picture("answer.jpg", 320, 240));
        Editor editor = answer.findViewById(R.id.editor);
        // The upload finishes later, so the test waits until the editor's HTML holds an address on
        // the image host before it publishes.
        waitFor(() -> editor.getContentAsHTML().contains("http://images.example/upload/article/note"));
        tap(answer, R.id.toolbar_tv_right);
        waitFor(answer::isFinishing);
        assertEquals("发布成功", toast());

        JsonObject list = gateway("bbs.question.answer.list", "pageNum", "1", "pageSize", "20");
        JsonObject first = list.getAsJsonObject("data").getAsJsonArray("searchList").get(0).getAsJsonObject();
        assertEquals("英国读研一年大概花多少钱？", first.get("articleName").getAsString());
        assertEquals("伦敦学费加生活费大约三十五万", first.get("articleContent").getAsString());
        // The seeded question already had one answer (the module page shows "1人参与回答" for it), so
        // this answer brings the count to 2.
        assertEquals("2", first.get("replyCount").getAsString());
        // articleType "6" with page 1 of size 20 lists the user's own articles; the test reads the
        // first row as the answer it just published.
        JsonObject mine = gateway("search.myArticle", "articleType", "6", "pageNum", "1", "pageSize", "20")
                .getAsJsonObject("data").getAsJsonArray("searchList").get(0).getAsJsonObject();
        String picture = mine.getAsJsonArray("bbsArticlePicDOList").get(0).getAsJsonObject().get("picUrl").getAsString();
        assertTrue(picture, picture.startsWith("http://images.example/upload/article/note"));
        // The picture address goes through ServiceManager.toServer before the fetch, and the
        // result has to be HTTP 200.
        assertEquals(200, fetch(ServiceManager.toServer(picture)));
        String html = gateway("bbs.article.detail", "articleId", mine.get("articleId").getAsString())
                .getAsJsonObject("data").getAsJsonObject("articleDetail").get("articleHtmlContent").getAsString();
        // The stored HTML has to begin with the body text in bold inside a paragraph, before any
        // picture markup.
        assertTrue(html, html.startsWith("<p><b>伦敦学费加生活费大约三十五万</b></p>"));
    }

    @Test
    public void pictureWhoseUploadFailedIsNotPublished() throws Exception {
        login("13800000001");
        Activity answer = route("qutanlu://openPage/answerPublish?questionId=a5&questionDesc=" + Uri.encode("英国读研一年大概花多少钱？"));
        EditText body = firstEditText(answer.findViewById(R.id.editor));
        body.setText("伦敦学费加生活费大约三十五万");
        body.requestFocus();
        tap(answer, R.id.action_insert_image);
        // the upload host can't be reached, so the upload fails (the screen logs it under "key")
        server.stop();
        pick(answer, picture("answer.jpg", 320, 240));
        // Waiting for the log line makes sure the upload has already failed before the server
        // comes back; restarting first could let the upload succeed.
        waitFor(() -> !ShadowLog.getLogsForTag("key").isEmpty());
        // The new server listens on the port from the app.server property, which is the address
        // the app is set to use; the test then logs in again against it.
        server = GatewayServer.start(URI.create(System.getProperty("app.server")).getPort());
        login("13800000001");
        tap(answer, R.id.toolbar_tv_right);
        waitFor(answer::isFinishing);
        assertEquals("发布成功", toast());

        String id = gateway("search.myArticle", "articleType", "6", "pageNum", "1", "pageSize", "20")
                .getAsJsonObject("data").getAsJsonArray("searchList").get(0).getAsJsonObject().get("articleId").getAsString();
        JsonObject detail = gateway("bbs.article.detail", "articleId", id).getAsJsonObject("data").getAsJsonObject("articleDetail");
        assertEquals("伦敦学费加生活费大约三十五万", detail.get("articleContent").getAsString());
        // The failed picture must leave an empty picture list and no img tag, while the text is
        // still published.
        assertEquals("[]", detail.getAsJsonArray("bbsArticlePicDOList").toString());
        assertFalse(detail.get("articleHtmlContent").getAsString(), detail.get("articleHtmlContent").getAsString().contains("<img"));
    }

    /**
     * Returns only the HTTP status code; try-with-resources closes the response.
     */
    private static int fetch(String url) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.code();
        }
    }

    /**
     * Searches depth-first, visiting children in index order, and returns the first EditText it
     * finds, or null if the subtree has none. A view that is itself an EditText is returned
     * without looking inside it.
     */
    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
