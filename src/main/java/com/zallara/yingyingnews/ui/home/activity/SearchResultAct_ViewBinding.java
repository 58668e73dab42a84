/*
 * Connects the six views that SearchResultAct marks with @BindView to its fields by resource id,
 * and clears them again in unbind. The one-argument constructor searches the activity's decor
 * view, while the two-argument one searches any given root view.
 */
package com.zallara.yingyingnews.ui.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.kennyc.view.MultiStateView;
import com.zallara.yingyingnews.R;

public class SearchResultAct_ViewBinding implements Unbinder {
    private SearchResultAct target;

    @UiThread
    public SearchResultAct_ViewBinding(SearchResultAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchResultAct_ViewBinding(SearchResultAct target, View source) {
        this.target = target;

        // Each lookup throws with the field name if the id is missing or the view has a different
        // type. A layout change therefore fails here rather than later as a null field.
        target.llX = Utils.findRequiredViewAsType(source, R.id.ll_x, "field 'llX'", LinearLayout.class);
        target.tvSearchTitle = Utils.findRequiredViewAsType(source, R.id.tv_search_title, "field 'tvSearchTitle'", EditText.class);
        target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
        target.sliTab = Utils.findRequiredViewAsType(source, R.id.sliTab, "field 'sliTab'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchResultAct target = this.target;
        // target is cleared before the fields, so a second unbind call throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llX = null;
        target.tvSearchTitle = null;
        target.rlSearch = null;
        target.sliTab = null;
        target.viewPager = null;
        target.multiStateView = null;
    }
}
