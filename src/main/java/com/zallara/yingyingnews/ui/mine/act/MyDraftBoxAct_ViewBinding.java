/*
 * Fills the eight view fields of a MyDraftBoxAct from a view tree and clears them again on unbind.
 * Lookups run one after another and stop with an exception at the first view that is missing or
 * has the wrong type. After unbind, every bound field of the activity is null, and the binding
 * keeps no reference to it.
 */
package com.zallara.yingyingnews.ui.mine.act;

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

public class MyDraftBoxAct_ViewBinding implements Unbinder {
  private MyDraftBoxAct target;

  @UiThread
  public MyDraftBoxAct_ViewBinding(MyDraftBoxAct target) {
    // Without an explicit root, views are searched in the activity window's decor view, so the
    // layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDraftBoxAct_ViewBinding(MyDraftBoxAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view cannot be cast to the given
    // class, and the quoted field name identifies the failing field.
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
    MyDraftBoxAct target = this.target;
    // A second unbind throws instead of doing nothing, which shows a double release at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are cleared, any later access to them in the activity sees null.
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
