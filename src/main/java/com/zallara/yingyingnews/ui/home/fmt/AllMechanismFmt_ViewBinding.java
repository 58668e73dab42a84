/*
 * Sets the view fields of AllMechanismFmt from a root view by id, using ButterKnife's required
 * lookups, which throw when an id is missing or its view has the wrong type. unbind sets those
 * same fields back to null and drops the target, so the fragment no longer holds its views.
 */
package com.zallara.yingyingnews.ui.home.fmt;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallara.yingyingnews.R;

public class AllMechanismFmt_ViewBinding implements Unbinder {
  private AllMechanismFmt target;

  /**
   * The listed fields are set in one pass when binding is created, before any of them is used.
   */
  @UiThread
  public AllMechanismFmt_ViewBinding(AllMechanismFmt target, View source) {
    this.target = target;

    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.ivAddr = Utils.findRequiredViewAsType(source, R.id._iv_addr, "field 'ivAddr'", ImageView.class);
    target.llAddr = Utils.findRequiredViewAsType(source, R.id.ll_addr, "field 'llAddr'", LinearLayout.class);
    target.tvScreen = Utils.findRequiredViewAsType(source, R.id.tv_screen, "field 'tvScreen'", TextView.class);
    target.ivScreen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'ivScreen'", ImageView.class);
    target.llScreen = Utils.findRequiredViewAsType(source, R.id.ll_screen, "field 'llScreen'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllMechanismFmt target = this.target;
    // A second unbind throws, since target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_content = null;
    target.multiStateView = null;
    target.smartRefresh = null;
    target.v_line = null;
    target.tvAddr = null;
    target.ivAddr = null;
    target.llAddr = null;
    target.tvScreen = null;
    target.ivScreen = null;
    target.llScreen = null;
  }
}
