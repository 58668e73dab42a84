/*
 * Fills the four view fields of a MyCheckCouponAct from a view tree and clears them again on
 * unbind.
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

public class MyCheckCouponAct_ViewBinding implements Unbinder {
  private MyCheckCouponAct target;

  @UiThread
  public MyCheckCouponAct_ViewBinding(MyCheckCouponAct target) {
    // Without an explicit root, views are searched in the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCheckCouponAct_ViewBinding(MyCheckCouponAct target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the tree or the view has the wrong type, and
    // the quoted field name appears in that error.
    target.sliTab = Utils.findRequiredViewAsType(source, R.id.sliTab, "field 'sliTab'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCheckCouponAct target = this.target;
    // A second unbind throws instead of doing nothing, and target is cleared first so the binding
    // no longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sliTab = null;
    target.viewPager = null;
    target.toolbar_title = null;
    target.multiStateView = null;
  }
}
