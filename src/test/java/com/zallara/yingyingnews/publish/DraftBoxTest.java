/*
 * Saves three drafts of different kinds, one from the article editor and two straight through the
 * gateway. It then reaches the drafts box from the mine tab's drawer, checks the listing, reopens
 * each draft in its editor and deletes one. It uses the tap, quiet, next and shown helpers of
 * PublishTestBase, so each step has settled before the next one is checked.
 */
package com.zallara.yingyingnews.publish;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.MainAct;
import com.zallara.yingyingnews.ui.mine.EditerWebviewAct;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The drafts box of the "mine" drawer lists the drafts of every kind, reopens each in its
 * editor and deletes the selected ones.
 */
public class DraftBoxTest extends PublishTestBase {

    /**
     * Depth-first search for the first ImageButton directly inside a Toolbar that is shown, which
     * is the drawer button. Hidden toolbars, such as those of tabs not on screen, are not used but
     * are still searched below. Returns null when there is none.
     */
    private static ImageButton drawerButton(View view) {
        if (view instanceof Toolbar && view.isShown()) {
            for (int i = 0; i < ((Toolbar) view).getChildCount(); i++) {
                if (((Toolbar) view).getChildAt(i) instanceof ImageButton) {
                    return (ImageButton) ((Toolbar) view).getChildAt(i);
                }
            }
        }
        // Any ViewGroup, a Toolbar included, is searched child by child, and the first match wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ImageButton found = drawerButton(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void draftsAreListedReopenedAndDeleted() throws Exception {
        login("13800000002");
        Activity editor = launch(EditerWebviewAct.class, new Intent(app(), EditerWebviewAct.class).putExtra("articleType", "2"));
        quiet();
        // Saving with neither title nor body is refused with a toast and creates no draft.
        tap(editor, R.id.tv_add);
        assertEquals("需填写标题或正文才能保存", toast());
        ArticlePublishTest.write(editor, "UCL文书怎么写", "<p>先写动机</p>", "先写动机");
        tap(editor, R.id.tv_add);
        assertEquals("内容将保存在“我的”-草稿箱中", toast());
        // The video (4) and review (9) drafts go straight to the gateway, so only the guide draft
        // passes through an editor.
        gateway("bbs.article.draft", "articleType", "4", "articleName", "伦敦街头");
        gateway("bbs.article.draft", "articleType", "9", "articleName", "雅思课体验", "articleContent", "老师认真", "exposureCompanyNo", "m2");

        MainAct main = launch(MainAct.class, new Intent());
        quiet();
        tap(main, R.id.rb_mine);
        // A null drawer button would make tap throw, which fails the test at this step.
        tap(drawerButton(main.getWindow().getDecorView()));
        // The drafts entry lives in the drawer's window, which lastWindow returns because it is
        // the newest one.
        tap(lastWindow().findViewById(R.id.ll_draft));
        Activity box = next(main);
        quiet();
        // The newest draft is listed first, each row showing its title, kind, time and a delete
        // label. The pull-to-refresh hints are removed before comparing.
        assertEquals("草稿箱\n管理\n雅思课体验\n点评\n刚刚\n删除\n伦敦街头\n视频\n刚刚\n删除\nUCL文书怎么写\n攻略\n刚刚\n删除\n",
                shown(box).replace("下拉可以刷新\n上拉加载更多\n", ""));

        RecyclerView list = box.findViewById(R.id.rv_content);
        // Lays the list out so its rows are bound. All three rows fit, so child index matches list
        // position.
        layout(list);
        tap(list.getChildAt(0).findViewById(R.id.content));
        Activity review = next(box);
        quiet();
        assertTrue(shown(review).startsWith("写点评\n发布\n雅思课体验\n老师认真\n"));
        tap(list.getChildAt(1).findViewById(R.id.content));
        Activity video = next(box);
        quiet();
        assertEquals("伦敦街头", ((EditText) video.findViewById(R.id.tv_title)).getText().toString());
        tap(list.getChildAt(2).findViewById(R.id.content));
        Activity note = next(box);
        quiet();
        assertEquals("setContent(\"UCL文书怎么写\",\"\\u003cp\\u003e先写动机\\u003c/p\\u003e\")",
                shadowOf(ArticlePublishTest.findWeb(note)).getLastEvaluatedJavascript());

        // 管理 switches the list into selection mode. Once a row is ticked, the same toolbar button
        // reads 删除 and deletes the ticked drafts.
        tap(box, R.id.toolbar_tv_right);
        layout(list);
        // Row 1 is the video draft, so the expected list afterwards keeps only the review and the
        // guide.
        tap(list.getChildAt(1).findViewById(R.id.ll_check));
        assertEquals("删除", ((TextView) box.findViewById(R.id.toolbar_tv_right)).getText().toString());
        tap(box, R.id.toolbar_tv_right);
        assertEquals("删除成功", toast());
        assertEquals("草稿箱\n管理\n雅思课体验\n点评\n刚刚\n删除\nUCL文书怎么写\n攻略\n刚刚\n删除\n",
                shown(box).replace("下拉可以刷新\n上拉加载更多\n", ""));
    }
}
