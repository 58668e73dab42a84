/*
 * Connects the views of AllSchollAct to its annotated fields. The constructor looks up each id
 * under a root view and assigns the result to the matching field, and unbind later sets every one
 * of those fields to null. The same target must not be unbound twice.
 */
package com.zallara.yingyingnews.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.kennyc.view.MultiStateView;
import com.zallara.yingyingnews.R;

public class AllSchollAct_ViewBinding implements Unbinder {

    private AllSchollAct target;

    @UiThread
    public AllSchollAct_ViewBinding(AllSchollAct target) {
        // Uses the window's decor view as the root, so the layout must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllSchollAct_ViewBinding(AllSchollAct target, View source) {
        this.target = target;
        // Each lookup fails with an exception naming the field when the id is absent or its view
        // has the wrong type.
        target.llX = Utils.findRequiredViewAsType(source, R.id.ll_x, "field 'llX'", LinearLayout.class);
        target.sliTab = Utils.findRequiredViewAsType(source, R.id.sliTab, "field 'sliTab'", SlidingTabLayout.class);
        target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
        target.ivAddr = Utils.findRequiredViewAsType(source, R.id._iv_addr, "field 'ivAddr'", ImageView.class);
        target.llAddr = Utils.findRequiredViewAsType(source, R.id.ll_addr, "field 'llAddr'", LinearLayout.class);
        target.tvScreen = Utils.findRequiredViewAsType(source, R.id.tv_screen, "field 'tvScreen'", TextView.class);
        target.ivScreen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'ivScreen'", ImageView.class);
        target.llScreen = Utils.findRequiredViewAsType(source, R.id.ll_screen, "field 'llScreen'", LinearLayout.class);
        // Declared as a plain View, so no type check is needed.
        target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
        target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllSchollAct target = this.target;
        // Clearing target first turns a second unbind into an exception instead of a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llX = null;
        target.sliTab = null;
        target.tvAddr = null;
        target.ivAddr = null;
        target.llAddr = null;
        target.tvScreen = null;
        target.ivScreen = null;
        target.llScreen = null;
        target.vLine = null;
        target.iv_bg = null;
        target.viewPager = null;
        target.multiStateView = null;
    }
}
