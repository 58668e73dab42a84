/*
 * Binds the eight views of CompanyInformationListAct by id and releases them again. The
 * one-argument constructor searches the activity window's decor view. The two-argument constructor
 * searches any given root and writes each view straight into the matching package-visible field of
 * the activity. It keeps the activity until unbind clears those fields and the reference.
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

import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallara.yingyingnews.R;

public class CompanyInformationListAct_ViewBinding implements Unbinder {
  private CompanyInformationListAct target;

  @UiThread
  public CompanyInformationListAct_ViewBinding(CompanyInformationListAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyInformationListAct_ViewBinding(CompanyInformationListAct target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type; the quoted
    // field name goes into that message.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarIvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_right, "field 'toolbarIvRight'", ImageView.class);
    target.toolbarTvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyInformationListAct target = this.target;
    // A second unbind, or any call after the reference was cleared, fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // activity.
    this.target = null;

    target.toolbarTitle = null;
    target.toolbarIvRight = null;
    target.toolbarTvRight = null;
    target.toolbar = null;
    target.llToolbar = null;
    target.rvContent = null;
    target.smartRefresh = null;
    target.multiStateView = null;
  }
}
