/*
 * Binds the RecyclerView, MultiStateView and SmartRefreshLayout of DestinationAct by id and clears
 * them on unbind. Without a root view it searches the activity window's decor view. Each lookup
 * fails with the quoted field name if the id is missing or the view has the wrong type.
 */
package com.zallara.yingyingnews.ui.home.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallara.yingyingnews.R;

public class DestinationAct_ViewBinding implements Unbinder {
  private DestinationAct target;

  @UiThread
  public DestinationAct_ViewBinding(DestinationAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DestinationAct_ViewBinding(DestinationAct target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DestinationAct target = this.target;
    // Unbinding twice throws here. The activity reference is cleared first, so this binding stops
    // holding it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.multiStateView = null;
    target.smartRefresh = null;
  }
}
