/*
 * Covers adding an organisation that a store search did not find, the place pickers that fill an
 * address, and the filterable country list of the profile screen. Each picker is a separate
 * activity that finishes and hands its choice back, and the test then reads the chosen text on the
 * screen that opened it. The add form checks its fields in order: cover first, then type.
 */
package com.zallara.yingyingnews.publish;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.mine.act.UserInformationAct;
import com.zallara.yingyingnews.ui.publish.AddServiceOrgAct;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * An organisation missing from the search is proposed with a logo, a type and a place.
 * The country / province / city pickers hand back a foreign country, a Chinese city or a region
 * without cities, and the searchable country list does the same for the profile.
 */
public class OrganisationTest extends PublishTestBase {

    /**
     * The address label that the place pickers fill, on both the organisation form and the
     * profile.
     */
    private static String address(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_addr)).getText().toString();
    }

    @Test
    public void missingOrganisationIsProposed() throws Exception {
        login("13800000002");
        // A search with no result shows an empty state that offers to add the organisation, and
        // tapping it opens the form.
        Activity search = route("qutanlu://page/storeSearch");
        quiet();
        EditText box = search.findViewById(R.id.et_search_title);
        box.setText("剑桥");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        quiet();
        assertEquals("清除\n剑桥\n搜索\n点击页面添加企业\n", shown(search));
        tap(search, R.id.multiStateView);
        Activity add = next(search);
        quiet();
        tap(add, R.id.toolbar_tv_right);
        assertEquals("请选择机构封面", toast());

        tap(add, R.id.iv_head);
        // pick answers the image request that tapping iv_head started, passing a 200×200 JPEG
        // written to the cache.
        pick(add, picture("logo.jpg", 200, 200));
        // The upload runs out of sight, so the test polls the form's userImaUrl field until it is
        // no longer empty.
        waitFor(() -> !field(add, "userImaUrl").equals(""));
        ((EditText) add.findViewById(R.id.et_name)).setText("剑桥留学工作室");
        tap(add, R.id.toolbar_tv_right);
        assertEquals("请选择机构类型", toast());
        tap(add, R.id.tv_org_type);
        Activity types = next(add);
        quiet();
        assertEquals("机构类型选择\n留学中介\n语言培训\n政府及公益机构\n", shown(types));
        // Row 1 of the three types is 语言培训, which the form then shows.
        tapRow(types, R.id.rv_content, 1);
        assertEquals("语言培训", ((TextView) add.findViewById(R.id.tv_org_type)).getText().toString());
        tap(add, R.id.tv_addr);
        Activity countries = next(add);
        quiet();
        // A foreign country comes straight back with no province step.
        tapText(countries.getWindow().getDecorView(), "英国");
        ((EditText) add.findViewById(R.id.et_detail)).setText("Mill Road 8");
        tap(add, R.id.toolbar_tv_right);
        assertEquals("提交成功", toast());
        assertTrue(add.isFinishing());
    }

    /**
     * No login: the place pickers work without one.
     */
    @Test
    public void placePickersHandBackCountryCityOrRegion() throws Exception {
        Activity add = launch(AddServiceOrgAct.class, new Intent(app(), AddServiceOrgAct.class));
        tap(add, R.id.tv_addr);
        Activity countries = next(add);
        quiet();
        assertEquals("选择国家或地区\n中国\n英国\n美国\n澳大利亚\n", shown(countries));
        // 中国 opens a province list and 广东省 opens a city list. Picking a city closes both, and the
        // form shows province plus city, 广东省深圳市.
        tapText(countries.getWindow().getDecorView(), "中国");
        Activity provinces = next(countries);
        quiet();
        assertEquals("选择国家或地区\n广东省\n北京市\n香港特别行政区\n", shown(provinces));
        tapText(provinces.getWindow().getDecorView(), "广东省");
        Activity cities = next(provinces);
        quiet();
        assertEquals("选择国家或地区\n广州市\n深圳市\n", shown(cities));
        tapText(cities.getWindow().getDecorView(), "深圳市");
        assertTrue(cities.isFinishing() && provinces.isFinishing());
        assertEquals("广东省深圳市", address(add));

        tap(add, R.id.tv_addr);
        countries = next(add);
        quiet();
        tapText(countries.getWindow().getDecorView(), "中国");
        Activity again = next(countries);
        quiet();
        // A region without cities, such as 香港特别行政区, closes the picker at the province step, and
        // the address is the region alone.
        tapText(again.getWindow().getDecorView(), "香港特别行政区");
        assertTrue(again.isFinishing());
        assertEquals("香港特别行政区", address(add));
    }

    @Test
    public void searchableCountryListForTheProfile() throws Exception {
        login("13800000001");
        Activity profile = launch(UserInformationAct.class, new Intent(app(), UserInformationAct.class));
        quiet();
        tap(profile, R.id.tv_addr);
        Activity countries = next(profile);
        quiet();
        assertTrue(shown(countries).contains("新西兰"));
        ((EditText) countries.findViewById(R.id.filter_edit)).setText("澳");
        quiet();
        assertFalse(shown(countries).contains("新西兰"));
        tapText(countries.getWindow().getDecorView(), "澳大利亚");
        assertTrue(countries.isFinishing());
        assertEquals("澳大利亚", address(profile));
    }
}
