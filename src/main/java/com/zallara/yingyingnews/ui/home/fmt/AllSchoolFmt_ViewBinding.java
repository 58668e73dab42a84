/*
 * Binds the three views AllSchoolFmt uses, looking each one up by id and type in the inflated
 * view, and clears them again in unbind.
 */
package com.zallara.yingyingnews.ui.home.fmt;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallara.yingyingnews.R;

public class AllSchoolFmt_ViewBinding implements Unbinder {
  private AllSchoolFmt target;

  @UiThread
  public AllSchoolFmt_ViewBinding(AllSchoolFmt target, View source) {
    this.target = target;

    // Each view is required: a missing id or a view of another type fails here, with the field
    // name in the message.
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllSchoolFmt target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_content = null;
    target.multiStateView = null;
    target.smartRefresh = null;
  }
}
