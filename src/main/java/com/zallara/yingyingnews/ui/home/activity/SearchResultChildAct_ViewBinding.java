/*
 * Connects the five views that SearchResultChildAct marks with @BindView to its fields by resource
 * id, and clears them in unbind. The one-argument constructor searches the activity's decor view,
 * while the other searches a given root.
 */
package com.zallara.yingyingnews.ui.home.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zallara.yingyingnews.R;

public class SearchResultChildAct_ViewBinding implements Unbinder {
    private SearchResultChildAct target;

    @UiThread
    public SearchResultChildAct_ViewBinding(SearchResultChildAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchResultChildAct_ViewBinding(SearchResultChildAct target, View source) {
        this.target = target;

        target.llX = Utils.findRequiredViewAsType(source, R.id.ll_x, "field 'llX'", LinearLayout.class);
        // Bound as a plain TextView, matching the field type declared in SearchResultChildAct.
        target.tvSearchTitle = Utils.findRequiredViewAsType(source, R.id.tv_search_title, "field 'tvSearchTitle'", TextView.class);
        target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
        target.sliTab = Utils.findRequiredViewAsType(source, R.id.sliTab, "field 'sliTab'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchResultChildAct target = this.target;
        // target is cleared first, so calling unbind a second time throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llX = null;
        target.tvSearchTitle = null;
        target.rlSearch = null;
        target.sliTab = null;
        target.viewPager = null;
    }
}
