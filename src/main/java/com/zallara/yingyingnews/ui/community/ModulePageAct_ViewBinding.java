/*
 * Fills ten ModulePageAct fields, the page views and the toolbar views, from a view tree by id,
 * and nulls all of them on unbind. Each lookup uses Utils.findRequiredViewAsType, which throws if
 * its id is missing or the view has another class, so the layout must hold every one of them.
 * unbind works once; a second call throws.
 */
package com.zallara.yingyingnews.ui.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.view.MyLLAddViewOnLayoutView;

public class ModulePageAct_ViewBinding implements Unbinder {
  private ModulePageAct target;

  /**
   * Used when the activity itself is bound: the window's decor view is the root, so the content
   * view must already be set or the lookups throw.
   */
  @UiThread
  public ModulePageAct_ViewBinding(ModulePageAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModulePageAct_ViewBinding(ModulePageAct target, View source) {
    this.target = target;

    target.ll_all = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'll_all'", MyLLAddViewOnLayoutView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    // The toolbar views are looked up in the same root as the page content, so they must sit
    // inside the activity's own view tree.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarIvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_right, "field 'toolbarIvRight'", ImageView.class);
    target.toolbarTvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModulePageAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind hits the check above and throws.
    this.target = null;

    target.ll_all = null;
    target.smartRefresh = null;
    target.rv_content = null;
    target.scrollView = null;
    target.multiStateView = null;
    target.toolbarTitle = null;
    target.toolbarIvRight = null;
    target.toolbarTvRight = null;
    target.toolbar = null;
    target.llToolbar = null;
  }
}
