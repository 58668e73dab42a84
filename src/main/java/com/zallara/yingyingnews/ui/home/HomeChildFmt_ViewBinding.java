/*
 * Attaches three views of a HomeChildFmt's layout to its fields and clears them later. The
 * constructor looks each one up by id under source: the refresh layout, the RecyclerView and the
 * MultiStateView. unbind drops the target reference and nulls the same three fields.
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

public class HomeChildFmt_ViewBinding implements Unbinder {
  private HomeChildFmt target;

  @UiThread
  public HomeChildFmt_ViewBinding(HomeChildFmt target, View source) {
    this.target = target;

    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeChildFmt target = this.target;
    // Because target is cleared first, a second unbind finds it null and throws, so each binding
    // can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefresh = null;
    target.rv_content = null;
    target.multiStateView = null;
  }
}
