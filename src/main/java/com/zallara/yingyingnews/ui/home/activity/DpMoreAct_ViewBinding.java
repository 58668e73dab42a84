/*
 * Binds the tab strip, pager, state view, search hint, back area and search box of DpMoreAct by
 * id, and nulls those fields on unbind. The one-argument constructor uses the activity window's
 * decor view as the root, and the other accepts any root view. Each lookup throws, naming the
 * field, when the id is missing or the view has another type.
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
import com.kennyc.view.MultiStateView;
import com.zallara.yingyingnews.R;

public class DpMoreAct_ViewBinding implements Unbinder {
  private DpMoreAct target;

  @UiThread
  public DpMoreAct_ViewBinding(DpMoreAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DpMoreAct_ViewBinding(DpMoreAct target, View source) {
    this.target = target;

    target.sliTab = Utils.findRequiredViewAsType(source, R.id.sliTab, "field 'sliTab'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    // et_search_title is bound as a TextView, the type DpMoreAct declares for it.
    target.et_search_title = Utils.findRequiredViewAsType(source, R.id.et_search_title, "field 'et_search_title'", TextView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DpMoreAct target = this.target;
    // A second unbind throws. Clearing target first means the binding no longer keeps the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sliTab = null;
    target.viewPager = null;
    target.multiStateView = null;
    target.et_search_title = null;
    target.ll_back = null;
    target.rl_search = null;
  }
}
