/*
 * Fills the four view fields of a MyCouponAct from a view tree and clears them again on unbind.
 */
package com.zallara.yingyingnews.ui.mine.act;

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

public class MyCouponAct_ViewBinding implements Unbinder {
  private MyCouponAct target;

  @UiThread
  public MyCouponAct_ViewBinding(MyCouponAct target) {
    // Without an explicit root, views are searched in the window's decor view, so the layout must
    // already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCouponAct_ViewBinding(MyCouponAct target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the stated type, and the error
    // names the quoted field.
    target.sliTab = Utils.findRequiredViewAsType(source, R.id.sliTab, "field 'sliTab'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponAct target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call before the fields
    // are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sliTab = null;
    target.viewPager = null;
    target.toolbar_title = null;
    target.multiStateView = null;
  }
}
