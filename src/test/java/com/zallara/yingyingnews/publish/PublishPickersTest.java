/*
 * Tests each picker reached from the publish screens. Most runs start from the video publish page,
 * open one picker, make a choice and check it on the page. savedDraft then saves a draft and reads
 * it back through the gateway, so each test also checks the field name and value the choice is
 * stored under. The settings tests take the article path as well, and the standalone topic-country
 * list is started on its own.
 */
package com.zallara.yingyingnews.publish;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.mine.EditerWebviewAct;
import com.zallara.yingyingnews.ui.publish.CheckCountryAct;
import com.zallara.yingyingnews.ui.view.SwitchView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The pickers of the publish screens, each handing its choice back to the screen that opened it:
 * topics, classification tag, linked place, publish settings and location,
 * and the orphan topic-country list. What they hand back is read in the draft the
 * publish screen then saves.
 */
public class PublishPickersTest extends PublishTestBase {

    /**
     * Opens the video publish page by route and fills its title, so that a draft can be saved
     * later.
     */
    private Activity video() {
        Activity video = route("qutanlu://openPage/videoPublish");
        quiet();
        ((EditText) video.findViewById(R.id.tv_title)).setText("伦敦地铁初体验");
        return video;
    }

    /**
     * Saves a draft, takes the id of the first entry on page 1 of the draft list, and returns that
     * draft's articleDetail. This relies on the newest draft being listed first.
     */
    private static JsonObject savedDraft(Activity publish) throws Exception {
        tap(publish, R.id.tv_add);
        assertEquals("内容将保存在“我的”-草稿箱中", toast());
        String id = gateway("bbs.article.draft.list", "pageNum", "1", "pageSize", "10").getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject().get("articleDraftId").getAsString();
        return gateway("bbs.article.draft.detail", "articleDraftId", id).getAsJsonObject("data").getAsJsonObject("articleDetail");
    }

    @Test
    public void topicsArePickedOrCreatedUpToThree() throws Exception {
        login("13800000002");
        Activity video = video();
        tap(video, R.id.ll_topic);
        Activity topics = next(video);
        quiet();
        // rv1 lists the categories and rv2 the topics of the selected one.
        assertEquals("国家\n热门\n其他\n", texts(layout(topics.findViewById(R.id.rv1))));
        assertEquals("英国留学\n美国留学\n", texts(layout(topics.findViewById(R.id.rv2))));
        // Tapping the same topic twice is refused with a toast, not added again.
        tapRow(topics, R.id.rv2, 0);
        tapRow(topics, R.id.rv2, 0);
        assertEquals("请勿重复选择该话题", toast());

        tap(topics, R.id.ll_search_topic);
        Activity add = next(topics);
        quiet();
        ((EditText) add.findViewById(R.id.et_search)).setText("雅思听力");
        quiet();
        // Row 0 of the search result creates the typed topic 雅思听力 and closes the search screen.
        // The new topic becomes the second selection.
        tapRow(add, R.id.rv_content, 0);
        assertEquals("添加成功", toast());
        assertTrue(add.isFinishing());
        // 美国留学 makes three. Tapping a topic in another category is then refused, since three is
        // the limit.
        tapRow(topics, R.id.rv2, 1);
        tapRow(topics, R.id.rv1, 2);
        tapRow(topics, R.id.rv1, 1);
        tapRow(topics, R.id.rv2, 0);
        assertEquals("最多选择三个话题", toast());
        // The selected topics are shown in the order they were picked.
        assertEquals("英国留学\n雅思听力\n美国留学\n", texts(layout(topics.findViewById(R.id.flow_select))));
        tap(topics, R.id.toolbar_tv_right);

        JsonObject draft = savedDraft(video);
        // The two country topics are saved in bbsCountry with their ids, while the created topic
        // is saved separately in bbsTopicDOList.
        assertEquals("[{\"topicId\":\"tp1\",\"topicName\":\"英国留学\"},{\"topicId\":\"tp2\",\"topicName\":\"美国留学\"}]",
                draft.get("bbsCountry").toString());
        assertEquals("雅思听力", draft.getAsJsonArray("bbsTopicDOList").get(0).getAsJsonObject().get("topicName").getAsString());
    }

    @Test
    public void tagIsPickedFromTheList() throws Exception {
        login("13800000002");
        Activity video = video();
        tap(video, R.id.ll_tag);
        Activity tags = next(video);
        quiet();
        assertEquals("添加版块\n签证\n申请\n生活\n考试\n录取案例\n", shown(tags));
        // The third row, 生活, is saved as articleClassifie "3".
        tapRow(tags, R.id.rv_content, 2);
        assertTrue(tags.isFinishing());
        assertEquals("生活", ((TextView) video.findViewById(R.id.tv_tag)).getText().toString());
        assertEquals("3", savedDraft(video).get("articleClassifie").getAsString());
    }

    @Test
    public void placeComesFromRecentOnesOrASearch() throws Exception {
        login("13800000001");
        // Two published articles, one linked to a school and one to a country, give the list of
        // recent places shown before any search.
        gateway("bbs.article.push", "articleType", "3", "articleName", "UCL一日", "articleContent", "上课", "schoolId", "s1");
        gateway("bbs.article.push", "articleType", "3", "articleName", "英国签证", "articleContent", "材料", "countryId", "c2");
        Activity video = video();
        tap(video, R.id.ll_go_gl);
        Activity places = next(video);
        quiet();
        assertEquals("添加关联\n英国\n伦敦大学学院\n", shown(places));
        EditText keyword = places.findViewById(R.id.et_search_title);
        // Searching with an empty keyword is refused with a toast.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入关键字", toast());
        keyword.setText("曼彻");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        quiet();
        assertEquals("添加关联\n曼彻\n曼彻斯特\n曼彻斯特大学\n", shown(places));
        // Row 0 of the result is the city 曼彻斯特, which is saved as cityId "t5".
        tapRow(places, R.id.rv_search, 0);
        assertTrue(places.isFinishing());
        assertTrue(shown(video).contains("曼彻斯特"));
        assertEquals("t5", savedDraft(video).get("cityId").getAsString());
    }

    @Test
    public void settingsComeBackWithoutALocationFix() throws Exception {
        login("13800000002");
        Activity editor = launch(EditerWebviewAct.class, new Intent(app(), EditerWebviewAct.class).putExtra("articleType", "3"));
        quiet();
        ArticlePublishTest.write(editor, "曼城生活费", "<p>每月约九百镑</p>", "每月约九百镑");
        // The toolbar button of the article editor leads to the article publish screen, where the
        // settings are.
        tap(editor, R.id.toolbar_tv_right);
        Activity article = next(editor);
        quiet();
        // Sends a real touch to the 更多设置 row rather than calling performClick.
        touchText(article, "更多设置");
        Activity settings = next(article);
        quiet();
        tap(settings, R.id.switchs_zz);
        tap(settings, R.id.switch_yc);
        assertTrue(((SwitchView) settings.findViewById(R.id.switch_yc)).isOpened());
        assertFalse(((SwitchView) settings.findViewById(R.id.switchs_zz)).isOpened());
        // Location is switched on, but no location fix arrives in the test, so the address stays
        // empty and publishCountry is saved as "".
        tap(settings, R.id.switch_loc);
        assertTrue(((SwitchView) settings.findViewById(R.id.switch_loc)).isOpened());
        assertEquals("", ((TextView) settings.findViewById(R.id.tv_addr)).getText().toString());
        back(settings);
        assertTrue(settings.isFinishing());

        JsonObject draft = savedDraft(article);
        assertEquals("yes", draft.get("original").getAsString());
        // Reprint ends switched off and is saved as 2. Location on is saved as "1", and the next
        // test shows that off is saved as "2".
        assertEquals(2, draft.get("canReprint").getAsInt());
        assertEquals("1", draft.get("showLocation").getAsString());
        assertEquals("", draft.get("publishCountry").getAsString());
    }

    @Test
    public void settingsShowTheirWordsAndSendTheLocationSwitchedOff() throws Exception {
        login("13800000002");
        Activity video = video();
        String rows = shown(video);
        // The video page lists the tag, topic, place and settings rows in this order.
        assertTrue(rows, rows.contains("\n添加版块\n") && rows.endsWith("\n添加话题\n关联国家（地区）/城市/学校\n更多设置\n声明原创\n允许站外展示\n允许转载\n"));
        touchText(video, "更多设置");
        Activity settings = next(video);
        quiet();
        assertEquals("更多设置\n显示位置\n声明原创\n允许转载\n", shown(settings));
        // tapText climbs from the label to its clickable row, so tapping the words toggles the
        // reprint switch.
        tapText(settings.getWindow().getDecorView(), "允许转载");
        assertTrue(((SwitchView) settings.findViewById(R.id.switchs_zz)).isOpened());
        // The two taps are spaced by tap's 1.1 s wait, so both count and location ends switched
        // off.
        tap(settings, R.id.switch_loc);
        tap(settings, R.id.switch_loc);
        assertFalse(((SwitchView) settings.findViewById(R.id.switch_loc)).isOpened());
        back(settings);
        assertEquals("2", savedDraft(video).get("showLocation").getAsString());
    }

    @Test
    public void topicCountryListHandsBackTheCountry() throws Exception {
        // Started alone rather than from a publish screen. Picking a row finishes it.
        Activity countries = launch(CheckCountryAct.class, new Intent(app(), CheckCountryAct.class));
        quiet();
        assertEquals("选择国家\n英国留学\n美国留学\n", shown(countries));
        tapRow(countries, R.id.rv_content, 1);
        assertTrue(countries.isFinishing());
    }
}
