/*
 * Binds the eight views of a ReviewDetailAct layout to the activity's fields and later clears
 * them. The one-argument constructor searches the activity window's decor view, while the
 * two-argument one searches any given root, looks up each view by id and casts it to the field's
 * type. ButterKnife's findRequiredViewAsType throws if an id is missing or has the wrong type, so
 * the layout must contain all eight. unbind can run only once per binding.
 */
package com.zallara.yingyingnews.ui.publish;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.kennyc.view.MultiStateView;
import com.zallara.yingyingnews.R;

public class ReviewDetailAct_ViewBinding implements Unbinder {
  private ReviewDetailAct target;

  @UiThread
  public ReviewDetailAct_ViewBinding(ReviewDetailAct target) {
    // The decor view is the root of the whole window, so views anywhere in the activity's content,
    // including the toolbar, are found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReviewDetailAct_ViewBinding(ReviewDetailAct target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarIvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_right, "field 'toolbarIvRight'", ImageView.class);
    target.toolbarTvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.sliTab = Utils.findRequiredViewAsType(source, R.id.sliTab, "field 'sliTab'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewDetailAct target = this.target;
    // Clearing target first makes a second unbind fail loudly instead of silently nulling fields
    // the activity may have rebound since.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbarIvRight = null;
    target.toolbarTvRight = null;
    target.toolbar = null;
    target.llToolbar = null;
    target.sliTab = null;
    target.viewPager = null;
    target.multiStateView = null;
  }
}
