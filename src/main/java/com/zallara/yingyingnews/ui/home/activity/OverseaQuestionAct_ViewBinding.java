/*
 * Finds the four views used by OverseaQuestionAct by resource id and assigns them to its fields,
 * then nulls them on unbind. The single-argument constructor uses the activity's decor view as the
 * root, and unbind works once per binding.
 */
package com.zallara.yingyingnews.ui.home.activity;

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

public class OverseaQuestionAct_ViewBinding implements Unbinder {
  private OverseaQuestionAct target;

  @UiThread
  public OverseaQuestionAct_ViewBinding(OverseaQuestionAct target) {
    // The decor view exists only after the activity's content view is set, so binding must follow
    // that.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OverseaQuestionAct_ViewBinding(OverseaQuestionAct target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class, naming the field in
    // the message.
    target.sliTab = Utils.findRequiredViewAsType(source, R.id.sliTab, "field 'sliTab'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OverseaQuestionAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeated unbind call fail the check above and throw.
    this.target = null;

    target.sliTab = null;
    target.viewPager = null;
    target.toolbar_title = null;
    target.multiStateView = null;
  }
}
