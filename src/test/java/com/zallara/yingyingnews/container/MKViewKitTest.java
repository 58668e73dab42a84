/*
 * Builds native views from page JSON with MKViewManager inside a Robolectric bridge page, then
 * feeds them update batches and checks the results. inflaterMKView turns the PAGE tree into views
 * in a FrameLayout, and synMKView applies a batch whose dataSource, ui and events sections each
 * target a node by hashCode. Every lookup goes through context.viewIDMap, which maps a built
 * node's hashCode to its view id, so inflation must come before any lookup or sync. Taps are
 * observed as the last URL the page's web view loaded.
 */
package com.zallara.yingyingnews.container;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.obrorio.yylc.monykit.ui.manager.MKPageContext;
import com.obrorio.yylc.monykit.ui.manager.MKViewManager;
import com.obrorio.yylc.monykit.ui.views.advance.JxBannerView;
import com.obrorio.yylc.monykit.utils.MKInitConfig;
import com.solvino.market.appcontainer.business.LABridgeActivity;
import com.zallara.yingyingnews.AppTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The MK kit turns a page's JSON into native views inside a bridge page, applies the page's
 * updates and sends taps back to the page as MonyEvent.
 */
public class MKViewKitTest extends AppTestBase {
    /**
     * A vertical linear root (hashCode 1) holding a plain label (2), a label whose text comes from
     * a formatter over bound data (3), a node of type sparkle (4) and a button (5) that declares a
     * click event; -1 and -2 are the values Android uses for MATCH_PARENT and WRAP_CONTENT.
     */
    private static final String PAGE = "{\"type\":\"linear\",\"hashCode\":1,"
            + "\"style\":{\"width\":-1,\"height\":-2,\"orientation\":1},\"children\":["
            + "{\"type\":\"label\",\"hashCode\":2,\"style\":{\"text\":\"热门院校\",\"fontSize\":16}},"
            + "{\"type\":\"label\",\"hashCode\":3,\"style\":{\"formatter\":{\"text\":\"{%#school.name#} · {%#school.city#}\"}}},"
            + "{\"type\":\"sparkle\",\"hashCode\":4,\"style\":{}},"
            + "{\"type\":\"button\",\"hashCode\":5,\"style\":{\"normal\":{\"text\":\"查看详情\"}},\"events\":{\"click\":{}}}]}";

    /**
     * Hosts the web view that receives the script calls made for taps.
     */
    private LABridgeActivity page;
    /**
     * Shared by inflation and every later sync, since it holds the hashCode to view id map they
     * both use.
     */
    private MKPageContext context;
    /**
     * The container every test inflates into and searches through.
     */
    private ViewGroup window;

    @Before
    public void openPage() {
        // the window has focus, as on a device, so buttons show their state's text
        page = Robolectric.buildActivity(LABridgeActivity.class,
                LABridgeActivity.getIntent(app(), "", "", "http://app.example/supfront/mk.html"))
                .setup().windowFocusChanged(true).get();
        // Runs with the new activity before any kit call in each test.
        MKInitConfig.init(page);
        context = new MKPageContext();
        // Click events are sent to this web view, which is why the click check reads its last
        // loaded URL.
        context.webView = page.getWebView();
        window = new FrameLayout(page);
        // Attaching the container puts the built views into the activity's hierarchy, where they
        // can be found and clicked.
        page.addContentView(window, new ViewGroup.LayoutParams(-1, -1));
    }

    /**
     * Resolves a node's hashCode to the id recorded at inflation, then searches the container; use
     * it only for nodes that were built, since the map holds no entry for the others, as the last
     * test shows for node 4.
     */
    private View view(int hashCode) {
        return window.findViewById(context.viewIDMap.get(hashCode));
    }

    @Test
    public void jsonBecomesNativeViewsThatFollowThePage() throws Exception {
        View root = MKViewManager.inflaterMKView(JsonParser.parseString(PAGE), context, window, true);
        assertTrue(root instanceof LinearLayout);
        assertEquals(LinearLayout.VERTICAL, ((LinearLayout) root).getOrientation());
        // the node of an unknown type is left out, its siblings are built
        assertEquals(3, ((ViewGroup) root).getChildCount());
        // Only the plain label and the button contribute text; the formatter label stays empty
        // until data is bound to it.
        assertEquals("热门院校\n查看详情\n", texts(root));

        view(5).performClick();
        // A tap becomes a javascript URL that calls WinJSBridge.trigger with the event name
        // MonyEvent and a JSON object carrying the node's hashCode and event type.
        assertEquals("javascript:window.WinJSBridge.trigger('MonyEvent',{\"hashCode\":5,\"type\":\"click\"})",
                shadowOf(page.getWebView()).getLastLoadedUrl());

        // One batch doing four things: bindDataSource fills label 3's formatter placeholders from
        // the nested school object, synStyle replaces label 2's text, synAddView under root 1 adds
        // label 6, and an events entry with isAdd false takes away button 5's click.
        MKViewManager.synMKView(window, JsonParser.parseString("{"
                + "\"dataSource\":[{\"hashCode\":3,\"type\":\"bindDataSource\",\"data\":{\"school\":{\"name\":\"帝国理工\",\"city\":\"伦敦\"}}}],"
                + "\"ui\":[{\"hashCode\":2,\"type\":\"synStyle\",\"data\":{\"text\":\"英国院校\",\"fontSize\":16}},"
                + "{\"hashCode\":1,\"type\":\"synAddView\",\"data\":{\"type\":\"label\",\"hashCode\":6,\"style\":{\"text\":\"共 2 所\"}}}],"
                + "\"events\":[{\"hashCode\":5,\"type\":\"click\",\"data\":{\"isAdd\":false}}]}"), context);
        // The two placeholders are replaced by the bound name and city, and the literal separator
        // between them is kept.
        assertEquals("帝国理工 · 伦敦", ((TextView) view(3)).getText().toString());
        assertEquals("英国院校", ((TextView) view(2)).getText().toString());
        assertEquals("共 2 所", ((TextView) view(6)).getText().toString());
        // The added label sits inside the container, not only in the id map.
        assertTrue(texts(window).contains("共 2 所"));

        // the page removed the button's click
        assertFalse(view(5).performClick());
    }

    @Test
    public void delViewRemovesTheChildNamedInItsData() throws Exception {
        View root = MKViewManager.inflaterMKView(JsonParser.parseString(PAGE), context, window, true);
        // a message naming no child removes nothing
        MKViewManager.synMKView(window, JsonParser.parseString("{\"ui\":[{\"hashCode\":1,\"type\":\"synDelView\",\"data\":{}},"
                + "{\"hashCode\":1,\"type\":\"synDelView\",\"data\":{\"hashCode\":2}}]}"), context);
        // The empty-data message changes nothing and the second removes label 2; label 3 still has
        // no text, so only the button's text remains.
        assertEquals("查看详情\n", texts(root));
    }

    @Test
    public void updatesForRemovedViewsAreSkipped() throws Exception {
        // The batch first removes label 2, then sends a style update and a click registration for
        // it, then removes the button's click.
        View root = MKViewManager.inflaterMKView(JsonParser.parseString(PAGE), context, window, true);
        // the page still updates the label it has just removed, then the button
        MKViewManager.synMKView(window, JsonParser.parseString("{\"ui\":["
                + "{\"hashCode\":1,\"type\":\"synDelView\",\"data\":{\"hashCode\":2}},"
                + "{\"hashCode\":2,\"type\":\"synStyle\",\"data\":{\"text\":\"x\"}}],"
                + "\"events\":[{\"hashCode\":2,\"type\":\"click\",\"data\":{\"isAdd\":true}},"
                + "{\"hashCode\":5,\"type\":\"click\",\"data\":{\"isAdd\":false}}]}"), context);
        // The style update for the removed label is not applied.
        assertEquals("查看详情\n", texts(root));
        // The entries naming the removed label did not stop the batch, because the button's click
        // was still removed; performClick returns false when no click listener runs.
        assertFalse(view(5).performClick());
    }

    @Test
    public void bannerIgnoresBoundDataAndReloadsEmpty() throws Exception {
        // The banner's banners.card entry is a label template (hashCode 8) that reads a title
        // field from each slide's data.
        MKViewManager.inflaterMKView(JsonParser.parseString("{\"type\":\"banner\",\"hashCode\":7,"
                + "\"style\":{\"width\":-1,\"height\":150,\"annotated\":8,\"banners\":{\"card\":"
                + "{\"type\":\"label\",\"hashCode\":8,\"style\":{\"formatter\":{\"text\":\"{%#title#}\"}}}}}}"),
                context, window, true);
        // Data bound to the banner itself, which carries no title field.
        MKViewManager.synMKView(window, JsonParser.parseString("{\"dataSource\":[{\"hashCode\":7,"
                + "\"type\":\"bindDataSource\",\"data\":{\"school\":{\"name\":\"帝国理工\"}}}]}"), context);
        // the page has no slides yet
        MKViewManager.synMKView(window, JsonParser.parseString("{\"dataSource\":[{\"hashCode\":7,"
                + "\"type\":\"reloadData\",\"data\":[]}]}"), context);
        // An empty reloadData array leaves the banner's pager adapter with no pages.
        assertEquals(0, ((JxBannerView) view(7)).mLoopViewPager.getAdapter().getCount());
    }

    @Test
    public void decimalInputTakesAValuePastedOverItsOwn() throws Exception {
        // An input field that starts with the value 12.50.
        MKViewManager.inflaterMKView(JsonParser.parseString("{\"type\":\"input\",\"hashCode\":7,"
                + "\"style\":{\"inputType\":7,\"text\":\"12.50\"}}"), context, window, true);
        // the user selects the page's value and pastes another over it
        EditText field = (EditText) view(7);
        field.selectAll();
        // Replaces the whole selection with the new value, as a paste does; the check then shows
        // the field holds exactly the pasted text, with nothing of the old value left.
        field.getText().replace(field.getSelectionStart(), field.getSelectionEnd(), "8.99");
        assertEquals("8.99", field.getText().toString());
    }

    @Test
    public void updatesForUnknownViewsStopThere() throws Exception {
        MKViewManager.inflaterMKView(JsonParser.parseString(PAGE), context, window, true);
        // The first update names hashCode 99, which was never built, and the second renames label
        // 2.
        MKViewManager.synMKView(window, JsonParser.parseString("{\"ui\":["
                + "{\"hashCode\":99,\"type\":\"synStyle\",\"data\":{\"text\":\"x\"}},"
                + "{\"hashCode\":2,\"type\":\"synStyle\",\"data\":{\"text\":\"英国院校\"}}]}"), context);
        // Label 2 keeps its original text, so processing stopped at the unknown node instead of
        // skipping it.
        assertEquals("热门院校", ((TextView) view(2)).getText().toString());
        // The unknown-type node got no view id.
        assertNull(context.viewIDMap.get(4));
    }
}
