/*
 * Finds the six views of AlbumVideoAct by id and stores them in its fields, then sets those fields
 * back to null on unbind. The one-argument constructor searches the activity's decor view, and a
 * lookup fails if a required id is missing or has the wrong type.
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

public class AlbumVideoAct_ViewBinding implements Unbinder {
  private AlbumVideoAct target;

  @UiThread
  public AlbumVideoAct_ViewBinding(AlbumVideoAct target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlbumVideoAct_ViewBinding(AlbumVideoAct target, View source) {
    this.target = target;

    target.llX = Utils.findRequiredViewAsType(source, R.id.ll_x, "field 'llX'", LinearLayout.class);
    target.sliTab = Utils.findRequiredViewAsType(source, R.id.sliTab, "field 'sliTab'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    // v_line is a plain View, so no type check is made on it.
    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
    target.ll_more = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'll_more'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumVideoAct target = this.target;
    // A second call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llX = null;
    target.sliTab = null;
    target.viewPager = null;
    target.multiStateView = null;
    target.v_line = null;
    target.ll_more = null;
  }
}
