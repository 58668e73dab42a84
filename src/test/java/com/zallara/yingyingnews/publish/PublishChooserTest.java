/*
 * Drives the main screen's publish button. A guest is sent to log in. After login, the same screen
 * opens a chooser whose six options each start their editor and finish the chooser. The expected
 * results are held in parallel arrays indexed by option.
 */
package com.zallara.yingyingnews.publish;

import android.app.Activity;
import android.content.Intent;

import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.MainAct;
import com.zallara.yingyingnews.ui.home.activity.PusblishAct;
import com.zallara.yingyingnews.ui.login.PhoneLoginAct;
import com.zallara.yingyingnews.ui.mine.EditerWebviewAct;
import com.zallara.yingyingnews.ui.publish.PusblichReviewAct;
import com.zallara.yingyingnews.ui.publish.PusblishQuestionAct;
import com.zallara.yingyingnews.ui.publish.PusblishVideoAct;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The publish button of the main screen asks a visitor to log in and offers a logged-in user
 * the six kinds of post, each opening its editor in place of the chooser.
 */
public class PublishChooserTest extends PublishTestBase {

    @Test
    public void publishButtonOpensTheChooserAndEachOptionItsEditor() throws Exception {
        MainAct main = launch(MainAct.class, new Intent());
        quiet();
        tap(main, R.id.iv_push);
        assertEquals(PhoneLoginAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Logging in needs no relaunch: the same main screen now opens the chooser.
        login("13800000002");
        tap(main, R.id.iv_push);
        Activity chooser = next(main);
        assertEquals("笔记\n攻略\n视频\n点评\n曝光\n提问\n", shown(chooser));

        // Index i pairs an option with its editor class, its articleType extra and the editor's
        // first text. The video and question options send no articleType, hence null.
        int[] options = {R.id.ll_bj, R.id.ll_gl, R.id.ll_video, R.id.ll_dp, R.id.ll_bg, R.id.ll_tw};
        Class<?>[] editors = {EditerWebviewAct.class, EditerWebviewAct.class, PusblishVideoAct.class,
                PusblichReviewAct.class, PusblichReviewAct.class, PusblishQuestionAct.class};
        String[] types = {"3", "2", null, "9", "5", null};
        String[] titles = {"笔记发布", "攻略发布", "视频发布", "写点评", "写曝光", "提问"};
        for (int i = 0; i < options.length; i++) {
            // Each option finishes the chooser, so every option after the first needs a fresh
            // PusblishAct.
            if (i > 0) {
                chooser = launch(PusblishAct.class, new Intent());
            }
            tap(chooser, options[i]);
            assertTrue(chooser.isFinishing());
            // peek leaves the intent queued, so next(chooser) below can still launch that editor.
            Intent started = shadowOf(chooser).peekNextStartedActivity();
            assertEquals(editors[i].getName(), started.getComponent().getClassName());
            assertEquals(types[i], started.getStringExtra("articleType"));
            // Only the even options (笔记, 视频, 写曝光) are actually launched and checked by their
            // title. The odd ones are checked by their intent alone.
            if (i % 2 == 0) {
                Activity editor = next(chooser);
                quiet();
                assertTrue(shown(editor).startsWith(titles[i] + "\n"));
            }
        }
    }
}
