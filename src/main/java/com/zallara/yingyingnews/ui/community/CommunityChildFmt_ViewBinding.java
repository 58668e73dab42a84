/*
 * Finds five views by id in a CommunityChildFmt layout, stores them in that fragment's fields, and
 * clears them again on unbind. Utils.findRequiredViewAsType throws when an id is absent or its
 * view has another class, so the layout must hold all five views with the types shown. The
 * constructor must run before unbind, and after unbind the fragment's view fields are null.
 */
package com.zallara.yingyingnews.ui.community;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.view.MyLLAddViewOnLayoutView;

public class CommunityChildFmt_ViewBinding implements Unbinder {
  private CommunityChildFmt target;

  @UiThread
  public CommunityChildFmt_ViewBinding(CommunityChildFmt target, View source) {
    this.target = target;

    target.ll_all = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'll_all'", MyLLAddViewOnLayoutView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityChildFmt target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_all = null;
    target.smartRefresh = null;
    target.rv_content = null;
    target.scrollView = null;
    target.multiStateView = null;
  }
}
