/*
 * Opens destination and circle screens by route and checks their content and the activities their
 * taps start. Screens.open starts each screen, waitFor polls the newline-joined screen text until
 * data arrives, and each started intent is read from Robolectric's next started activity, with its
 * class and extras. Circle tabs come from Screens.fragments in tab order: index 0 shows all posts,
 * 1 notes, 2 guides and 3 videos.
 */
package com.zallara.yingyingnews.home;

import android.app.Activity;
import android.content.Intent;

import com.kennyc.view.MultiStateView;
import com.zallara.yingyingnews.AppTestBase;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.home.activity.h5.CountryDetailActs;
import com.zallara.yingyingnews.ui.home.fmt.CircleFmt;
import com.zallara.yingyingnews.ui.mine.EditerWebviewAct;
import com.zallara.yingyingnews.ui.publish.PusblishVideoAct;

import org.junit.Test;

import java.util.List;

import static com.zallara.yingyingnews.Screens.fragments;
import static com.zallara.yingyingnews.Screens.open;
import static com.zallara.yingyingnews.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Destinations and school / area circles. */
public class DestinationsAndCirclesTest extends AppTestBase {

    @Test
    public void destinationsListForeignCountriesAndOpenTheTappedOne() {
        Activity destinations = open("qutanlu://page/destination");
        waitFor(() -> texts(destinations).contains("新西兰"));
        String shown = texts(destinations);
        // Four foreign countries, listed in this order.
        assertTrue(shown, shown.contains("英国\n美国\n澳大利亚\n新西兰\n"));
        // The home country is not listed.
        assertFalse(shown, shown.contains("中国"));

        tap(destinations, "美国");
        Intent next = shadowOf(destinations).getNextStartedActivity();
        assertEquals(CountryDetailActs.class.getName(), next.getComponent().getClassName());
        // The tapped country's id is passed as the areaId extra.
        assertEquals("c3", next.getStringExtra("areaId"));
    }

    @Test
    public void schoolCircleTabsFilterByTypeAndPublishIntoTheSchool() {
        // The route's query supplies the area id and type, the school id and the title used by the
        // publish buttons.
        Activity circle = open("qutanlu://page/schoolCircle?areaId=s1&areaType=school&schoolId=s1&title=伦敦大学学院");
        List<CircleFmt> tabs = fragments(circle, CircleFmt.class);
        waitFor(() -> texts(tabs.get(0).getView()).contains("UCL申请攻略"));
        // The first tab shows both posts, the guide and the campus video.
        assertTrue(texts(tabs.get(0).getView()).contains("UCL校园一日"));

        tap(circle, "视频");
        waitFor(() -> texts(tabs.get(3).getView()).contains("UCL校园一日"));
        // The video tab shows the video post and not the guide.
        assertFalse(texts(tabs.get(3).getView()).contains("UCL申请攻略"));

        circle.findViewById(R.id.ll_bj).performClick();
        Intent editor = shadowOf(circle).getNextStartedActivity();
        assertEquals(EditerWebviewAct.class.getName(), editor.getComponent().getClassName());
        // The note editor gets article type 3, the school's id and the area type school.
        assertEquals("3", editor.getStringExtra("articleType"));
        assertEquals("s1", editor.getStringExtra("id"));
        assertEquals("school", editor.getStringExtra("type"));
        circle.findViewById(R.id.ll_video).performClick();
        Intent video = shadowOf(circle).getNextStartedActivity();
        assertEquals(PusblishVideoAct.class.getName(), video.getComponent().getClassName());
        // The video publisher gets the circle's title from the route.
        assertEquals("伦敦大学学院", video.getStringExtra("title"));
    }

    @Test
    public void areaCircleCollectsPostsOfItsCitiesAndSchools() {
        // A city circle, area t4.
        Activity circle = open("qutanlu://page/areaCircle?areaId=t4&areaType=city&title=伦敦");
        List<CircleFmt> tabs = fragments(circle, CircleFmt.class);
        tap(circle, "笔记");
        waitFor(() -> texts(tabs.get(1).getView()).contains("伦敦租房笔记"));
        tap(circle, "攻略");
        waitFor(() -> texts(tabs.get(2).getView()).contains("UCL申请攻略"));
        // The guides tab of the city circle shows the school's guide and not the city's rent note,
        // so each tab filters by post type across the area.
        assertFalse(texts(tabs.get(2).getView()).contains("伦敦租房笔记"));
    }

    @Test
    public void circleOfAPlaceWithoutPostsShowsTheEmptyState() {
        Activity circle = open("qutanlu://page/areaCircle?areaId=t7&areaType=city&title=悉尼");
        List<CircleFmt> tabs = fragments(circle, CircleFmt.class);
        MultiStateView state = tabs.get(0).getView().findViewById(R.id.multiStateView);
        // Area t7 has no posts, so the first tab reaches the empty state.
        waitFor(() -> state.getViewState() == MultiStateView.VIEW_STATE_EMPTY);
    }
}
