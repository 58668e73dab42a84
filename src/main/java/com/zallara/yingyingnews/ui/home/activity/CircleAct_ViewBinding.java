/*
 * Assigns CircleAct's six view fields from the layout by id, throwing if any view is missing or of
 * another type, and clears them all in unbind. The one-argument constructor searches the window's
 * decor view.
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
import com.zallara.yingyingnews.R;

public class CircleAct_ViewBinding implements Unbinder {
  private CircleAct target;

  @UiThread
  public CircleAct_ViewBinding(CircleAct target) {
    // Lookups run immediately, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleAct_ViewBinding(CircleAct target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.sliTab = Utils.findRequiredViewAsType(source, R.id.sliTab, "field 'sliTab'", SlidingTabLayout.class);
    target.llBj = Utils.findRequiredViewAsType(source, R.id.ll_bj, "field 'llBj'", LinearLayout.class);
    target.llGl = Utils.findRequiredViewAsType(source, R.id.ll_gl, "field 'llGl'", LinearLayout.class);
    target.llVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleAct target = this.target;
    // The first unbind nulls target, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.sliTab = null;
    target.llBj = null;
    target.llGl = null;
    target.llVideo = null;
    target.llBottom = null;
  }
}
