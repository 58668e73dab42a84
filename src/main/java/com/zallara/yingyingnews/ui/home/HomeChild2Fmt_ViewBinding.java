/*
 * Binds the smartRefresh, rv_content and multiStateView fields of HomeChild2Fmt to views found by
 * id in the inflated layout, and unbind sets them back to null.
 */
package com.zallara.yingyingnews.ui.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallara.yingyingnews.R;

public class HomeChild2Fmt_ViewBinding implements Unbinder {
  private HomeChild2Fmt target;

  @UiThread
  public HomeChild2Fmt_ViewBinding(HomeChild2Fmt target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if a view with this id is missing or has a different type.
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeChild2Fmt target = this.target;
    // A second unbind throws because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefresh = null;
    target.rv_content = null;
    target.multiStateView = null;
  }
}
