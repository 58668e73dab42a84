/*
 * Drives module pages opened through the router by id and checks what their modules render into
 * the ll_all container. Every test starts from page, which routes a plain host activity to the
 * module address, asserts the started screen is a ModulePageAct and waits for modules to appear,
 * so later assertions never see an empty page. The tests then read the gathered text, tap tiles,
 * rows or tags, and inspect the Intent the page started next through the Robolectric shadow.
 */
package com.zallara.yingyingnews.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.github.mzule.activityrouter.router.Routers;
import com.zallara.yingyingnews.AppTestBase;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.community.ModulePageAct;
import com.zallara.yingyingnews.ui.home.activity.DpMoreAct;
import com.zallara.yingyingnews.ui.home.activity.HotCountryAct;
import com.zallara.yingyingnews.ui.home.activity.h5.OrganPageDetailActs;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static com.zallara.yingyingnews.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Module pages built by ViewUtils from the backend's modules, and taps routed by jumpUrl. */
@Config(qualifiers = "w360dp-h3000dp")
public class ModuleTemplatesTest extends AppTestBase {

    private Activity page(String id) {
        Activity host = launch(Activity.class, new Intent());
        Routers.open(host, "qutanlu://page/module?id=" + id);
        Activity page = next(host);
        assertTrue(page instanceof ModulePageAct);
        // Modules are added after the page is created, so the child count of ll_all is polled
        // rather than read once; without the wait the assertions below could run against an empty
        // container.
        waitFor(() -> ((ViewGroup) page.findViewById(R.id.ll_all)).getChildCount() > 0);
        return page;
    }

    @Test
    public void picturePageBuildsEveryModuleAndTilesRouteByJumpUrl() {
        Activity page = page("501");
        ViewGroup modules = page.findViewById(R.id.ll_all);
        // 图片列, 4金刚, 三网格排版1/2, 四网格排版, 五网格排版1, 间隔线, 图片横向模板
        assertEquals(8, modules.getChildCount());

        // Child 1 is the second module; clicking its img view follows that tile's jumpUrl, and
        // getNextStartedActivity consumes the recorded start, so each check takes exactly one
        // Intent.
        modules.getChildAt(1).findViewById(R.id.img).performClick();
        Intent column = shadowOf(page).getNextStartedActivity();
        assertEquals(DpMoreAct.class.getName(), column.getComponent().getClassName());
        // The column tile passes its place to DpMoreAct as the columnPlace extra.
        assertEquals("yelp", column.getStringExtra("columnPlace"));

        // Child 4 holds a grid whose img1 links to a topic, which opens HotCountryAct with the
        // topic's id as topicId.
        modules.getChildAt(4).findViewById(R.id.img1).performClick();
        Intent topic = shadowOf(page).getNextStartedActivity();
        assertEquals(HotCountryAct.class.getName(), topic.getComponent().getClassName());
        assertEquals("tp1", topic.getStringExtra("topicId"));
    }

    @Test
    public void textTemplatesShowBackendItems() {
        // Each row is a module page id followed by strings that must all appear in that page's
        // text; entries with line breaks expect those pieces in that order within the gathered
        // text.
        String[][] expected = {
                {"101", "伦敦租房笔记\n小李同学\n8 赞", "UCL申请攻略\n英伦学姐\n50 赞"},
                {"102", "UCL申请攻略", "伦敦租房笔记"},
                {"103", "UCL校园一日\n英伦学姐\n60 赞"},
                {"201", "英国读研一年大概花多少钱？\n1人参与回答"},
                {"202", "英国硕士申请全程服务", "启航留学\n3.83分", "王老师\n启航留学英国方向顾问"},
                // 问答横向模板 (the question), 问答模版1 and 问答条目模板 (its answer)
                {"203", "赞同3", "赞同10", "10 赞同 · 0人参与"},
                {"301", "录取案例：双非背景获UCL录取\n启航留学\n15 赞", "伦敦租房笔记\n小李同学\n8 赞"},
                {"302", "中国\n英国\n美国", "深圳国际交流学院", "伦敦大学学院"},
                {"401", "顾问回复及时，文书修改了三轮，整体满意。"},
                {"402", "签约时承诺的顾问中途离职，未提前告知。"},
        };
        for (String[] row : expected) {
            Activity page = page(row[0]);
            // A substring match is used, so other modules or extra text on the page do not make
            // the check fail.
            String shown = texts(page.findViewById(R.id.ll_all));
            for (int i = 1; i < row.length; i++) {
                // The message carries the page id and all gathered text, so a failure shows which
                // page lacked which string.
                assertTrue(row[0] + ": " + shown, shown.contains(row[i]));
            }
        }
    }

    @Test
    public void schoolFilterTagShowsThatCountrysSchools() {
        Activity page = page("302");
        // The school filter is the first module of page 302, and its list at first belongs to the
        // first tag, which is why a school from that list is checked before tapping.
        View filter = ((ViewGroup) page.findViewById(R.id.ll_all)).getChildAt(0);
        assertTrue(texts(filter).contains("深圳国际交流学院"));
        // tap clicks the 英国 tag inside the filter, and runLooper lets the posted update run before
        // the text is read again.
        tap(filter, "英国");
        runLooper();
        String shown = texts(filter);
        assertTrue(shown, shown.contains("伦敦大学学院"));
        // The earlier school must be gone, showing the list is replaced for the chosen country
        // rather than added to.
        assertTrue(shown, !shown.contains("深圳国际交流学院"));
    }

    @Test
    public void organisationRowOpensItsPage() {
        Activity page = page("202");
        // The organisation row on page 202 is found by its shown name; the tap must start
        // OrganPageDetailActs with that organisation's number, m2, as companyNo.
        tap(page.findViewById(R.id.ll_all), "环球雅思教育");
        Intent organ = shadowOf(page).getNextStartedActivity();
        assertEquals(OrganPageDetailActs.class.getName(), organ.getComponent().getClassName());
        assertEquals("m2", organ.getStringExtra("companyNo"));
    }
}
