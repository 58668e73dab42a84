/*
 * Attaches HomeFmt's views from its layout to its fields and clears them later. The constructor
 * finds five typed views and v_top by id under source, and unbind nulls the same six fields.
 * search02 is not here because HomeFmt finds it in its header view.
 */
package com.zallara.yingyingnews.ui.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.zalbemex.common.utils.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallara.yingyingnews.R;

public class HomeFmt_ViewBinding implements Unbinder {
  private HomeFmt target;

  @UiThread
  public HomeFmt_ViewBinding(HomeFmt target, View source) {
    this.target = target;

    target.search01 = Utils.findRequiredViewAsType(source, R.id.search01, "field 'search01'", LinearLayout.class);
    target.search03 = Utils.findRequiredViewAsType(source, R.id.search03, "field 'search03'", LinearLayout.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", MyRecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    // v_top is found as a plain View, so no type is checked for it.
    target.v_top = Utils.findRequiredView(source, R.id.v_top, "field 'v_top'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFmt target = this.target;
    // A repeated unbind throws here rather than touching the fragment's fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search01 = null;
    target.search03 = null;
    target.rv_content = null;
    target.smartRefresh = null;
    target.multiStateView = null;
    target.v_top = null;
  }
}
