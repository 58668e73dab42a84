/*
 * Checks ModelViewEngine turning template JSON into native blocks on a bridge activity.
 * decodeDatas turns a list of template objects into BaseModelData, dropping types it cannot
 * decode. For each result, decodeJson picks a view by data.type, updateView fills it from the
 * data, and the view is stacked in a vertical LinearLayout. The test then checks block sizes
 * against the screen width and shows that tapping a tile starts a new bridge page with that tile's
 * jumpUrl.
 */
package com.zallara.yingyingnews.container;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.solvino.market.appcontainer.business.LABridgeActivity;
import com.solvino.market.appcontainer.modelview.ModelViewEngine;
import com.solvino.market.appcontainer.modelview.model.BaseModelData;
import com.solvino.market.appcontainer.modelview.views.BaseModelView;
import com.zallara.yingyingnews.AppTestBase;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

/**
 * LA model views: template data decoded into native blocks whose tiles open their pages in the
 * bridge container.
 */
public class ModelViewTest extends AppTestBase {

    /**
     * Builds one template with a design width of 750, the given height, a topMargin of 20 and
     * count tiles; for example tiles("4Nav", 4, ...) gives tiles whose jumpUrls end in 4Nav0.html
     * to 4Nav3.html.
     */
    private static JsonElement tiles(String type, int count, int width, int height) {
        StringBuilder data = new StringBuilder("{\"type\":\"" + type + "\",\"width\":750,\"height\":" + height
                + ",\"topMargin\":20,\"dataModule\":[");
        for (int i = 0; i < count; i++) {
            // A comma goes before every tile except the first, so the JSON array stays valid.
            data.append(i == 0 ? "" : ",").append("{\"picUrl\":\"http://img.app.example/").append(type).append(i)
                    .append(".png\",\"jumpUrl\":\"http://app.example/supfront/").append(type).append(i).append(".html\"}");
        }
        return JsonParser.parseString(data.append("]}").toString());
    }

    @Test
    public void templatesBecomeBlocksWhoseTilesOpenTheirPages() {
        LABridgeActivity host = launch(LABridgeActivity.class,
                LABridgeActivity.getIntent(app(), "", "", "http://app.example/supfront/index.html"));
        ArrayList<JsonElement> page = new ArrayList<>();
        page.add(tiles("TitleBar", 1, 750, 300));
        page.add(tiles("4Nav", 4, 750, 160));
        // a template this version does not know is left out
        page.add(tiles("Marquee", 2, 750, 80));
        ArrayList<BaseModelData> datas = ModelViewEngine.getInstanse().decodeDatas(page, host);
        // Only the TitleBar and 4Nav templates are decoded.
        assertEquals(2, datas.size());

        LinearLayout screen = new LinearLayout(host);
        screen.setOrientation(LinearLayout.VERTICAL);
        host.addContentView(screen, new ViewGroup.LayoutParams(-1, -1));
        for (BaseModelData data : datas) {
            // The view is chosen by type, filled, and only then added to the screen.
            BaseModelView view = ModelViewEngine.getInstanse().decodeJson(data.type, host);
            view.updateView(data);
            screen.addView(view.getView());
        }
        ImageView banner = (ImageView) screen.getChildAt(0);
        int width = host.getResources().getDisplayMetrics().widthPixels;
        // The banner's height is its top margin plus height scaled from the 750-wide design to the
        // screen width; on a 720 px screen, 320 * 720 / 750 gives 307 in integer division.
        assertEquals((20 + 300) * width / 750, banner.getLayoutParams().height);
        ViewGroup nav = (ViewGroup) screen.getChildAt(1);
        assertEquals(4, nav.getChildCount());
        // Each of the four nav tiles gets a quarter of the screen width.
        assertEquals(width / 4, nav.getChildAt(0).getLayoutParams().width);

        // Taps the third tile, index 2, whose jumpUrl ends in 4Nav2.html.
        nav.getChildAt(2).performClick();
        LABridgeActivity opened = (LABridgeActivity) next(host);
        assertEquals("http://app.example/supfront/4Nav2.html", opened.getWebUrl());
    }
}
