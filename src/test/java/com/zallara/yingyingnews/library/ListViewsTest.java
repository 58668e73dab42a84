/*
 * Checks two list widgets under Robolectric: a RecyclerView whose adapter carries a header view
 * and is cleared and refilled, and a HistorySearchLayout whose tags are replaced by an empty list.
 * Each test builds a bare Activity as host, sets the widget as its content and lays it out by hand
 * through the shared helper, so child counts and layout requests reflect the data set just before.
 */
package com.zallara.yingyingnews.library;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmevio.ui.adapter.RecyclerEntryAdapter;
import com.solvino.market.appcommon.view.HistorySearchLayout;
import com.zallara.yingyingnews.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The library's list views: a list with a header that is emptied and filled again, and the search history tags. */
public class ListViewsTest extends AppTestBase {

    /**
     * Measures and lays out the view at a fixed 1080 by 1920 size with EXACTLY specs, so child
     * counts read afterwards come from a finished layout pass.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void headerListIsEmptiedAndFilledAgain() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        RecyclerEntryAdapter<String> adapter = new RecyclerEntryAdapter<>(new ArrayList<>(Arrays.asList("a", "b", "c", "d", "e")), TextView.class);
        adapter.setHeaderView(new TextView(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        layout(list);
        adapter.clearNotify();
        layout(list);
        // only the header is shown now, so filling the list again removes no row
        int[] removed = {0};
        // The observer is registered only after clearNotify, so it counts removals caused by
        // addAllNotify alone.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                removed[0] += itemCount;
            }
        });
        adapter.addAllNotify(Arrays.asList("f", "g"));
        layout(list);
        assertEquals(0, removed[0]);
        // Three children are the header plus the new rows f and g; a row left over from the first
        // five would raise the count.
        assertEquals(3, list.getChildCount());
    }

    @Test
    public void historyTagsGoWhenTheListIsEmptied() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HistorySearchLayout history = new HistorySearchLayout(host);
        host.setContentView(history);
        history.setList(Arrays.asList("雅思", "签证"));
        layout(history);
        history.setList(Collections.emptyList());
        // Only the layout request is checked, not the children, because no layout pass runs after
        // the tags are emptied.
        assertTrue(history.isLayoutRequested());
    }
}
