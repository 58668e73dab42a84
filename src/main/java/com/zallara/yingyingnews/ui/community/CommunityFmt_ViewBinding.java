/*
 * Fills CommunityFmt's tab strip, pager, toolbar title and state view from its layout by id, and
 * nulls them on unbind. Each lookup throws if its id is missing or the view has another class, so
 * those four views must exist before initData uses them.
 */
package com.zallara.yingyingnews.ui.community;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.kennyc.view.MultiStateView;
import com.zallara.yingyingnews.R;

public class CommunityFmt_ViewBinding implements Unbinder {
  private CommunityFmt target;

  @UiThread
  public CommunityFmt_ViewBinding(CommunityFmt target, View source) {
    this.target = target;

    target.sliTab = Utils.findRequiredViewAsType(source, R.id.sliTab, "field 'sliTab'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityFmt target = this.target;
    // Unbinding twice throws, because the first call nulls target before clearing the fragment's
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sliTab = null;
    target.viewPager = null;
    target.toolbar_title = null;
    target.multiStateView = null;
  }
}
