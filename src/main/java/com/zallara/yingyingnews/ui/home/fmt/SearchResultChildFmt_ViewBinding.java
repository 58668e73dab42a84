/*
 * Connects the five @BindView fields of SearchResultChildFmt to views found by id in the given
 * root view, and unbind sets them back to null.
 */
package com.zallara.yingyingnews.ui.home.fmt;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallara.yingyingnews.R;

public class SearchResultChildFmt_ViewBinding implements Unbinder {
  private SearchResultChildFmt target;

  @UiThread
  public SearchResultChildFmt_ViewBinding(SearchResultChildFmt target, View source) {
    this.target = target;

    // findRequiredViewAsType fails right away if an id is missing or the view is the wrong type,
    // so a broken layout shows up at bind time.
    target.ll_all = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'll_all'", LinearLayout.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultChildFmt target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_all = null;
    target.smartRefresh = null;
    target.rv_content = null;
    target.scrollView = null;
    target.multiStateView = null;
  }
}
