/*
 * Assigns ArticleCaseListAct's view fields from its layout and later clears them. The constructor
 * finds each view by id and stores it on the activity, while unbind gives up the activity and sets
 * those fields back to null.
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

public class ArticleCaseListAct_ViewBinding implements Unbinder {
  private ArticleCaseListAct target;

  @UiThread
  public ArticleCaseListAct_ViewBinding(ArticleCaseListAct target) {
    // The window's decor view is the default search root, so this constructor needs the activity's
    // layout to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleCaseListAct_ViewBinding(ArticleCaseListAct target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws at this point, with the field's name in the
    // message, instead of leaving a null field behind.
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
    ArticleCaseListAct target = this.target;
    // Calling unbind twice fails here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity no longer refers to any of these views.
    target.toolbarTitle = null;
    target.toolbarTvRight = null;
    target.toolbar = null;
    target.rvContent = null;
    target.multiStateView = null;
    target.smartRefresh = null;
  }
}
