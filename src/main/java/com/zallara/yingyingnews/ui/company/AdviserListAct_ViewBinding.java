/*
 * Connects AdviserListAct's view fields to views in its layout and clears them again. A
 * constructor looks each view up by id and assigns it to the activity, and unbind sets every one
 * of those fields back to null.
 */
package com.zallara.yingyingnews.ui.company;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallara.yingyingnews.R;

public class AdviserListAct_ViewBinding implements Unbinder {
  private AdviserListAct target;

  @UiThread
  public AdviserListAct_ViewBinding(AdviserListAct target) {
    // With no view given, the activity window's decor view is the root that is searched, so the
    // layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdviserListAct_ViewBinding(AdviserListAct target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type,
    // rather than leaving the field null.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarTvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdviserListAct target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity holds no view references after unbinding.
    target.toolbarTitle = null;
    target.toolbarTvRight = null;
    target.toolbar = null;
    target.rvContent = null;
    target.multiStateView = null;
    target.smartRefresh = null;
  }
}
