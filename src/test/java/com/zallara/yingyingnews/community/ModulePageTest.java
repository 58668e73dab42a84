/*
 * Opens module pages by id through the router and checks what a known id and an unknown id show.
 * The open helper starts from a bare Activity, opens the route and asserts that the next activity
 * is ModulePageAct. The tall screen qualifier lets more of the page lay out at once.
 */
package com.zallara.yingyingnews.community;

import android.app.Activity;
import android.content.Intent;

import com.github.mzule.activityrouter.router.Routers;
import com.kennyc.view.MultiStateView;
import com.zallara.yingyingnews.AppTestBase;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.community.ModulePageAct;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A module page opened by id through its route. */
@Config(qualifiers = "w360dp-h3000dp")
public class ModulePageTest extends AppTestBase {

    private Activity open(String id) {
        Activity host = launch(Activity.class, new Intent());
        // Starting the route from a blank host means next(host) returns the activity the router
        // opened.
        Routers.open(host, "qutanlu://page/module?id=" + id);
        Activity page = next(host);
        assertTrue(page instanceof ModulePageAct);
        return page;
    }

    @Test
    public void pageShowsItsModulesAndItsListWithANewQuestion() throws Exception {
        login("13800000001");
        // The question is added before the page opens, so the first load already includes it. It
        // has 0 answers, against the seeded question's 1.
        gateway("bbs.question.add", "questionDesc", "伦敦哪个区适合留学生住？");
        Activity page = open("201");
        waitFor(() -> texts(page).contains("伦敦哪个区适合留学生住？"));
        String shown = texts(page);
        assertTrue(shown, shown.startsWith("最新问题\n"));
        // the question modules and the list carry the new question and the seeded one
        assertTrue(shown, shown.contains("伦敦哪个区适合留学生住？\n0人参与回答") && shown.contains("英国读研一年大概花多少钱？\n1人参与回答"));
    }

    @Test
    public void unknownPageIdShowsTheErrorState() {
        // Id 999 is not known to the server, so the page's MultiStateView has to reach the error
        // state and the "页面不存在" toast has to appear.
        Activity page = open("999");
        MultiStateView state = page.findViewById(R.id.multiStateView);
        waitFor(() -> state.getViewState() == MultiStateView.VIEW_STATE_ERROR);
        assertEquals("页面不存在", ShadowToast.getTextOfLatestToast());
    }
}
