/*
 * Walks the search flow: the search screen's keyword field, the SearchResultAct overview with its
 * type tabs, the history shown on the next search, and the page for one type opened by a see-more
 * link. The search screen is reached through the private open helper, while results are also
 * launched directly with a searchName extra. A stopped server checks that both the results page
 * and a routed result page show the load-failed text.
 */
package com.zallara.yingyingnews.home;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.github.mzule.activityrouter.router.Routers;
import com.zallara.yingyingnews.AppTestBase;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.home.activity.SearchResultAct;
import com.zallara.yingyingnews.ui.home.activity.SearchResultChildAct;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.zallara.yingyingnews.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Search from the search screen to the results and their "more" pages. */
@Config(qualifiers = "w360dp-h3000dp")
public class SearchTest extends AppTestBase {

    /**
     * Routers.open needs an activity to start from, so a bare one is launched and the page it
     * starts is returned.
     */
    private Activity open(String url) {
        Activity host = launch(Activity.class, new Intent());
        Routers.open(host, url);
        return next(host);
    }

    @Test
    public void keywordSearchShowsTheOverviewAndIsKeptInHistory() {
        Activity search = open("qutanlu://page/search");
        waitFor(() -> texts(search).contains("租房"));
        EditText field = search.findViewById(R.id.et_search_title);
        // Submitting an empty field only shows a toast and starts nothing, so no next activity is
        // taken here.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());

        field.setText("英国");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The IME search action on a filled field starts SearchResultAct.
        Activity results = next(search);
        assertTrue(results instanceof SearchResultAct);
        waitFor(() -> texts(results).contains("查看更多英国攻略"));
        String shown = texts(results);
        // The nine type tabs appear in order, each on its own line.
        assertTrue(shown, shown.contains("综合\n资讯\n攻略\n笔记\n视频\n问答\n机构\n用户\n商品\n"));
        assertTrue(shown, shown.contains("相关资讯\n录取案例：双非背景获UCL录取"));
        assertTrue(shown, shown.contains("英国留学申请时间线"));

        Activity again = open("qutanlu://page/search");
        waitFor(() -> texts(again).contains("租房"));
        // The reopened search screen lists the last keyword and shows its history block.
        assertTrue(texts(again), texts(again).contains("英国"));
        assertTrue(again.findViewById(R.id.ll_his).isShown());
    }

    @Test
    public void moreOpensTheResultsOfOneType() {
        Activity results = launch(SearchResultAct.class, new Intent().putExtra("searchName", "英国"));
        waitFor(() -> texts(results).contains("查看更多英国攻略"));
        tap(results.getWindow().getDecorView(), "查看更多英国攻略");
        Activity more = next(results);
        assertTrue(more instanceof SearchResultChildAct);
        waitFor(() -> texts(more).contains("UCL申请攻略"));
        // The see-more page holds only one type of result, so the timeline article shown in the
        // overview must be absent.
        assertTrue(texts(more), !texts(more).contains("英国留学申请时间线"));
    }

    @Test
    public void failedSearchShowsNothingFound() {
        Activity results = launch(SearchResultAct.class, new Intent().putExtra("searchName", "英国"));
        waitFor(() -> texts(results).contains("查看更多英国攻略"));
        server.stop();
        // On the results page the search field is tv_search_title, not the search screen's
        // et_search_title.
        EditText field = results.findViewById(R.id.tv_search_title);
        field.setText("雅思");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The failure text, the retry hint and the empty text appear together, one line each.
        waitFor(() -> texts(results).contains("加载失败\n点击页面重试\n很抱歉未找到相关内容"));

        // A routed result for another keyword fails the same way while the server is down.
        Activity more = open("qutanlu://page/searchResult/UCL/2");
        waitFor(() -> texts(more).contains("加载失败\n点击页面重试\n很抱歉未找到相关内容"));
    }
}
