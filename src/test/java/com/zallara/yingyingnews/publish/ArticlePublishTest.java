/*
 * Drives the publish screens with taps and picked pictures. The web editor's state is fed through
 * its JavaScript interface instead of a loaded page, and results are checked through toasts and
 * gateway queries. The settings step gathers its values into a PushParemsBean, which the tests
 * read either from a private field or from the serializable extra that the native editor starts it
 * with. One test stops the server and restarts it on the port of the app.server property to make
 * an upload fail.
 */
package com.zallara.yingyingnews.publish;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.MainAct;
import com.zallara.yingyingnews.ui.bean.PushParemsBean;
import com.zallara.yingyingnews.ui.mine.AndroidInterface;
import com.zallara.yingyingnews.ui.publish.PusblishArticleAct;
import com.zallara.yingyingnews.ui.publish.RaidersPublish;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.net.URI;

import backend.GatewayServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A note written in the web editor goes through the settings step (cover, linked place) and
 * is published; it then shows in the user's notes tab and in its city's list. The native
 * editor loads a draft and hands the checked content on to the settings step.
 */
public class ArticlePublishTest extends PublishTestBase {

    /** What the editor page posts on every change. */
    static void write(Activity editor, String title, String html, String text, String... images) {
        // Builds the JSON that the page would send: title, html, text and an images array of URLs
        // in the given order.
        JsonObject state = new JsonObject();
        state.addProperty("title", title);
        state.addProperty("html", html);
        state.addProperty("text", text);
        JsonArray list = new JsonArray();
        for (String image : images) {
            list.add(image);
        }
        state.add("images", list);
        ((AndroidInterface) shadowOf(findWeb(editor)).getJavascriptInterface("android")).postMessage(state.toString());
        quiet();
    }

    static WebView findWeb(Activity editor) {
        ViewGroup content = editor.findViewById(R.id.llContent);
        // Follows first children down from llContent until the first child is a WebView; an empty
        // group or a non-group view on that path breaks the descent with an exception.
        while (!(content.getChildAt(0) instanceof WebView)) {
            content = (ViewGroup) content.getChildAt(0);
        }
        return (WebView) content.getChildAt(0);
    }

    @Test
    public void noteFromTheWebEditorIsPublishedAndListed() throws Exception {
        login("13800000002");
        MainAct main = launch(MainAct.class, new Intent());
        quiet();
        tap(main, R.id.iv_push);
        Activity chooser = next(main);
        tap(chooser, R.id.ll_bj);
        Activity editor = next(chooser);
        quiet();
        // The labels are joined with newlines: the title, next, the picture and link tools, and
        // save draft.
        assertEquals("笔记发布\n下一步\n图片\n链接\n存草稿\n", shown(editor));
        tap(editor, R.id.toolbar_tv_right);
        // Pressing next before any title is posted is refused with a toast asking for a title.
        assertEquals("请输入标题", toast());

        tap(editor, R.id.ll_photo);
        pick(editor, picture("body.jpg", 300, 200));
        waitFor(() -> shadowOf(findWeb(editor)).getLastEvaluatedJavascript() != null);
        String js = shadowOf(findWeb(editor)).getLastEvaluatedJavascript();
        // After the upload the editor calls insertImage with the uploaded URL in double quotes.
        assertTrue(js, js.startsWith("insertImage(\"http://images.example/upload/article/note"));
        // The URL is the text between the first and last double quotes of that call.
        String image = js.substring(js.indexOf('"') + 1, js.lastIndexOf('"'));
        // Posting a state that contains the same image keeps the editor's html and its image list
        // in line with the upload.
        write(editor, "伦敦看房笔记", "<p>先看通勤</p><img src=\"" + image + "\">", "先看通勤", image);
        tap(editor, R.id.toolbar_tv_right);
        Activity settings = next(editor);
        quiet();
        assertTrue(settings instanceof PusblishArticleAct);

        tap(settings, R.id.toolbar_tv_right);
        // The settings step refuses to publish without a cover, and then without a linked place.
        assertEquals("请先添加头图", toast());
        tap(settings, R.id.iv_head);
        pick(settings, picture("cover.jpg", 600, 900));
        // The cover upload is done once the bean in the private paremsBean field holds a cover
        // URL.
        waitFor(() -> ((PushParemsBean) field(settings, "paremsBean")).getArticleCover() != null);
        tap(settings, R.id.toolbar_tv_right);
        assertEquals("请关联国家（地区）/城市/学校项", toast());

        tap(settings, R.id.ll_go_gl);
        Activity places = next(settings);
        quiet();
        EditText keyword = places.findViewById(R.id.et_search_title);
        keyword.setText("伦敦");
        // The search is triggered through the keyboard's search action.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        quiet();
        // Picking the first result returns to the settings step, which then shows the chosen city.
        tapRow(places, R.id.rv_search, 0);
        assertTrue(shown(settings).contains("伦敦"));
        tap(settings, R.id.toolbar_tv_right);
        waitFor(settings::isFinishing);
        assertEquals("发布成功", toast());
        // Publishing also closes the editor behind the settings step.
        assertTrue(editor.isFinishing());

        tap(main, R.id.rb_mine);
        quiet();
        assertTrue(shown(main).contains("伦敦看房笔记"));
        // The note is listed first for city t4, the city linked above.
        JsonObject city = gateway("bbs.article.list", "cityId", "t4", "pageNum", "1", "pageSize", "10");
        JsonObject first = city.getAsJsonObject("data").getAsJsonArray("article").get(0).getAsJsonObject();
        assertEquals("伦敦看房笔记", first.get("articleName").getAsString());
        // The article's first picture is the body image, and its cover is a separate uploaded note
        // image.
        assertEquals(image, first.getAsJsonArray("bbsArticlePicDOList").get(0).getAsJsonObject().get("picUrl").getAsString());
        assertTrue(first.get("articleCover").getAsString().startsWith("http://img.cdn.example/upload/article/note"));
    }

    @Test
    public void nativeEditorLoadsADraftAndChecksItBeforeTheSettingsStep() throws Exception {
        login("13800000002");
        // The draft is made through the gateway, and its data field is the draft id handed to the
        // editor.
        String draft = gateway("bbs.article.draft", "articleType", "2", "articleName", "雅思备考",
                "articleContent", "每天两小时听力", "articleHtmlContent", "<p>每天两小时听力</p>").get("data").getAsString();
        Activity editor = launch(RaidersPublish.class, new Intent(app(), RaidersPublish.class)
                .putExtra("articleType", "2").putExtra("draftId", draft));
        quiet();
        EditText title = editor.findViewById(R.id.et_title);
        assertEquals("雅思备考", title.getText().toString());
        assertTrue(shown(editor).contains("每天两小时听力"));

        title.setText("代写论文避坑");
        tap(editor, R.id.toolbar_tv_right);
        // A title containing a sensitive phrase is refused with a toast naming that phrase, and
        // the editor stays open.
        assertEquals("内容包含敏感词：代写论文", toast());
        assertFalse(editor.isFinishing());

        title.setText("雅思备考三个月");
        tap(editor, R.id.toolbar_tv_right);
        Intent started = shadowOf(editor).getNextStartedActivity();
        assertEquals(PusblishArticleAct.class.getName(), started.getComponent().getClassName());
        // The bean carries the edited title, the draft's content and the draft id.
        PushParemsBean bean = (PushParemsBean) started.getSerializableExtra("bean");
        assertEquals("雅思备考三个月", bean.getArticleName());
        assertEquals("每天两小时听力", bean.getArticleContent());
        assertEquals(draft, bean.getArticleDraftId());
    }

    @Test
    public void nativeEditorPicturesGoOnAndAFailedUploadBlocksNothing() throws Exception {
        login("13800000002");
        Activity editor = launch(RaidersPublish.class, new Intent(app(), RaidersPublish.class).putExtra("articleType", "2"));
        quiet();
        ((EditText) editor.findViewById(R.id.et_title)).setText("伦敦租房攻略");
        tap(editor, R.id.action_insert_image);
        pick(editor, picture("flat.jpg", 300, 200));
        // isUpSuccess is read from a private field and turns true once the first picture has
        // uploaded.
        waitFor(() -> (Boolean) field(editor, "isUpSuccess"));
        // the upload host can't be reached for the second picture (the screen logs it under "key")
        server.stop();
        tap(editor, R.id.action_insert_image);
        pick(editor, picture("street.jpg", 300, 200));
        waitFor(() -> !ShadowLog.getLogsForTag("key").isEmpty());
        // Restarts the server on the same port taken from app.server, then logs in again against
        // it.
        server = GatewayServer.start(URI.create(System.getProperty("app.server")).getPort());
        login("13800000002");
        // Drains every activity started so far, so that the next getNextStartedActivity returns
        // the one started by the tap below.
        while (shadowOf(editor).getNextStartedActivity() != null) {
        }

        tap(editor, R.id.toolbar_tv_right);
        Intent started = shadowOf(editor).getNextStartedActivity();
        // A null intent fails the test with the latest toast as its message, which shows why the
        // settings step did not open.
        assertNotNull(toast(), started);
        String pictures = ((PushParemsBean) started.getSerializableExtra("bean")).getBbsArticlePicDOList();
        JsonArray list = JsonParser.parseString(pictures).getAsJsonArray();
        // Only the uploaded picture is listed: the failed one is dropped without blocking the
        // step.
        assertEquals(pictures, 1, list.size());
        String url = list.get(0).getAsJsonObject().get("picUrl").getAsString();
        // The URL is on the upload host and carries the imageMogr2 parameter.
        assertTrue(url, url.startsWith("http://images.example/") && url.contains("?imageMogr2/"));
    }
}
