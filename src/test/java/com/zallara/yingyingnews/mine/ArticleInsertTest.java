/*
 * Follows the article editor's link button to the article search screen and back. Typing a keyword
 * drives the search: one with no matches leaves the MultiStateView in its empty state, and one
 * with matches lists titles. Tapping a title finishes the search screen, and the editor then
 * passes that title to its WebView through an insertLink JavaScript call.
 */
package com.zallara.yingyingnews.mine;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.kennyc.view.MultiStateView;
import com.zallara.yingyingnews.AppTestBase;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.Screens;
import com.zallara.yingyingnews.ui.mine.EditerWebviewAct;

import org.junit.Test;

import static com.zallara.yingyingnews.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The editor's link button searches articles and inserts the one picked. */
public class ArticleInsertTest extends AppTestBase {

    @Test
    public void pickedArticleIsInsertedAsALink() throws Exception {
        login("13800000002");
        EditerWebviewAct editor = launch(EditerWebviewAct.class, new Intent().putExtra("articleType", "2"));
        editor.findViewById(R.id.ll_add_link).performClick();
        Activity search = next(editor);
        EditText keyword = search.findViewById(R.id.et_search);
        MultiStateView state = search.findViewById(R.id.multiStateView);

        keyword.setText("澳洲");
        // Setting the text alone starts the search; no button is pressed.
        waitFor(() -> state.getViewState() == MultiStateView.VIEW_STATE_EMPTY);

        keyword.setText("UCL");
        waitFor(() -> texts(search).contains("UCL申请攻略"));
        assertTrue(texts(search).contains("UCL校园一日"));
        tap(search.getWindow().getDecorView(), "UCL申请攻略");
        assertTrue(search.isFinishing());
        runLooper();
        // The script is read from the first WebView under the editor's decor view through its
        // shadow's last evaluated JavaScript.
        String js = shadowOf(Screens.first(editor.getWindow().getDecorView(), WebView.class)).getLastEvaluatedJavascript();
        // Only the call's start is checked: the picked title as the first quoted argument.
        assertTrue(js, js.startsWith("insertLink(\"UCL申请攻略\","));
    }
}
