/*
 * Drives the video publish screen through its validation toasts, picking and compressing a file,
 * the cover upload, linking a school through the place search, saving a draft on back, and
 * publishing an edited video and a draft again. Results are read back from the gateway's article
 * list, draft list and article detail. framesForCompressedVideos must run before the pick, so that
 * the compressed copy has a first frame to use as its cover.
 */
package com.zallara.yingyingnews.publish;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.publish.PusblishVideoAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A picked video is compressed, uploaded with its first frame as the cover and published
 * linked to a school; leaving a started video saves it as a draft although no guide editor is
 * open. An edited video or draft is published again with its own video length.
 */
public class VideoPublishTest extends PublishTestBase {

    /** The compressed copy is named after the second it is made in; its first frame is a 72x128 picture. */
    private static void framesForCompressedVideos() {
        // The compressed copies are looked for in the public Downloads folder.
        String downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        Bitmap frame = Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888);
        long now = System.currentTimeMillis();
        // Covers every second from 5 s before now to 299 s after, 305 names in all, so the copy
        // matches whichever second its compression names it in.
        for (int second = -5; second < 300; second++) {
            String name = "out_VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date(now + second * 1000L));
            // Registers the frame at time 1 for that path; the shadowed metadata retriever returns
            // it when a frame of that file is asked for.
            ShadowMediaMetadataRetriever.addFrame(downloads + File.separator + name + ".mp4", 1, frame);
        }
    }

    @Test
    public void pickedVideoIsCompressedUploadedAndPublished() throws Exception {
        framesForCompressedVideos();
        login("13800000002");
        Activity video = route("qutanlu://openPage/videoPublish");
        quiet();
        tap(video, R.id.toolbar_tv_right);
        assertEquals("请输入标题", toast());
        ((EditText) video.findViewById(R.id.tv_title)).setText("伦敦地铁初体验");
        tap(video, R.id.toolbar_tv_right);
        assertEquals("请添加视频", toast());

        tap(video, R.id.iv_add_video);
        File clip = new File(app().getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            // 100000 zero bytes give the picked file a size; the cover frame comes from the
            // registration above, not from this content.
            out.write(new byte[100000]);
        }
        pick(video, clip);
        // Compression finishes asynchronously, so the test waits for its success toast.
        waitFor(() -> "压缩成功，正在上传".equals(toast()));
        // The screen's private cover field turns non-null once the first frame has been uploaded.
        waitFor(() -> field(video, "articleCoverStr") != null);
        tap(video, R.id.toolbar_tv_right);
        assertEquals("请关联国家（地区）/城市/学校项", toast());

        tap(video, R.id.ll_go_gl);
        Activity places = next(video);
        quiet();
        EditText keyword = places.findViewById(R.id.et_search_title);
        keyword.setText("伦敦大学");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        quiet();
        // The gateway queries below expect the picked first result to be school s1.
        tapRow(places, R.id.rv_search, 0);
        tap(video, R.id.toolbar_tv_right);
        waitFor(video::isFinishing);
        assertEquals("发布成功", toast());

        JsonObject school = gateway("bbs.article.list", "schoolId", "s1", "articleType", "4", "pageNum", "1", "pageSize", "10")
                .getAsJsonObject("data").getAsJsonArray("article").get(0).getAsJsonObject();
        assertEquals("伦敦地铁初体验", school.get("articleName").getAsString());
        // The video URL ends in "video", then digits, six word characters and ".mp4".
        assertTrue(school.get("videoUrl").getAsString().matches("http://yun\\.media-cdn\\.example/upload/article/video\\d+\\w{6}\\.mp4"));
        assertTrue(school.get("articleCover").getAsString().startsWith("http://yun.media-cdn.example/upload/article/video"));
        // Cover width and height come from the 72x128 frame registered above.
        assertEquals(72, school.get("articleCoverWidth").getAsInt());
        assertEquals(128, school.get("articleCoverHeight").getAsInt());
    }

    @Test
    public void leavingAStartedVideoSavesADraft() throws Exception {
        login("13800000002");
        Activity video = route("qutanlu://openPage/videoPublish");
        quiet();
        ((EditText) video.findViewById(R.id.tv_title)).setText("曼城一日");
        // Back with a typed title does not leave the screen; it opens a choice whose save-draft
        // item is tapped next.
        back(video);
        assertFalse(video.isFinishing());
        tapText(lastWindow(), "保存草稿");
        assertEquals("内容将保存在“我的”-草稿箱中", toast());
        assertTrue(video.isFinishing());
        JsonObject draft = gateway("bbs.article.draft.list", "pageNum", "1", "pageSize", "10")
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("曼城一日", draft.get("articleName").getAsString());
        // Type 4 is the type the video list queries use.
        assertEquals(4, draft.get("articleType").getAsInt());
    }

    /** The newest video linked to the school, as the server keeps it. */
    private static JsonObject newestVideo() throws Exception {
        // Takes the first article of the school's video list and fetches its detail, where
        // videoTime is read.
        String id = gateway("bbs.article.list", "schoolId", "s1", "articleType", "4", "pageNum", "1", "pageSize", "10")
                .getAsJsonObject("data").getAsJsonArray("article").get(0).getAsJsonObject().get("articleId").getAsString();
        return gateway("bbs.article.detail", "articleId", id).getAsJsonObject("data").getAsJsonObject("articleDetail");
    }

    @Test
    public void editedVideoAndDraftKeepTheVideoLength() throws Exception {
        login("13800000001");
        // Opening with an articleId edits that existing article; publishing it unchanged must keep
        // its length of 95.
        Activity edit = launch(PusblishVideoAct.class, new Intent().putExtra("articleId", "a4"));
        quiet();
        tap(edit, R.id.toolbar_tv_right);
        waitFor(edit::isFinishing);
        assertEquals(95, newestVideo().get("videoTime").getAsInt());

        // The draft is created directly through the gateway with a length of 42, and the reply's
        // data is its id.
        String draftId = gateway("bbs.article.draft", "articleType", "4", "articleName", "伦敦一日",
                "videoUrl", System.getProperty("app.server") + "/static/a4.mp4", "articleCover", System.getProperty("app.server") + "/static/a4.jpg",
                "videoTime", "42", "schoolId", "s1").get("data").getAsString();
        Activity draft = launch(PusblishVideoAct.class, new Intent().putExtra("draftId", draftId));
        quiet();
        tap(draft, R.id.toolbar_tv_right);
        waitFor(draft::isFinishing);
        assertEquals(42, newestVideo().get("videoTime").getAsInt());
    }
}
