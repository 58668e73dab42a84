/*
 * Assigns the six views of ReportTypeAct, the toolbar parts and the list, from the given root into
 * the activity's fields, and nulls them again in unbind. The one-argument constructor takes the
 * window's decor view as root, so the content view must already be set.
 */
package com.zallara.yingyingnews.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallara.yingyingnews.R;

public class ReportTypeAct_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind so that a repeated call is detected and rejected.
   */
  private ReportTypeAct target;

  @UiThread
  public ReportTypeAct_ViewBinding(ReportTypeAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportTypeAct_ViewBinding(ReportTypeAct target, View source) {
    this.target = target;

    // A lookup throws, naming the field, if the id is absent or the view has a different class.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarIvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_right, "field 'toolbarIvRight'", ImageView.class);
    target.toolbarTvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportTypeAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity no longer holds any bound view.
    target.toolbarTitle = null;
    target.toolbarIvRight = null;
    target.toolbarTvRight = null;
    target.toolbar = null;
    target.llToolbar = null;
    target.rvContent = null;
  }
}
