/*
 * Looks up the refresh layout, list and multi-state view inside the given root view and assigns
 * them to the fields of an OhterUserBottomFmt. unbind() clears those fields again.
 */
package com.zallara.yingyingnews.ui.mine.fmt;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallara.yingyingnews.R;

public class OhterUserBottomFmt_ViewBinding implements Unbinder {

  private OhterUserBottomFmt target;

  @UiThread
  public OhterUserBottomFmt_ViewBinding(OhterUserBottomFmt target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // field name is put into the message.
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OhterUserBottomFmt target = this.target;
    // A binding can be cleared only once. After target is nulled, a further unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefresh = null;
    target.rv_content = null;
    target.multiStateView = null;
  }
}
