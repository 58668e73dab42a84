/*
 * Binds MechanismAct's four view fields by resource id from a view tree and clears them again. The
 * one-argument constructor uses the activity window's decor view as the root. unbind nulls every
 * field so the activity stops holding its views. A second unbind throws.
 */
package com.zallara.yingyingnews.ui.home.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.kennyc.view.MultiStateView;
import com.zallara.yingyingnews.R;

public class MechanismAct_ViewBinding implements Unbinder {
  private MechanismAct target;

  @UiThread
  public MechanismAct_ViewBinding(MechanismAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MechanismAct_ViewBinding(MechanismAct target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type. The quoted
    // field name only labels that error.
    target.llX = Utils.findRequiredViewAsType(source, R.id.ll_x, "field 'llX'", LinearLayout.class);
    target.sliTab = Utils.findRequiredViewAsType(source, R.id.sliTab, "field 'sliTab'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MechanismAct target = this.target;
    // The target is cleared on the first call, so any later call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llX = null;
    target.sliTab = null;
    target.viewPager = null;
    target.multiStateView = null;
  }
}
