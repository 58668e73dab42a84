/*
 * Fills CouponFmt's five view fields with the views found by id under the given root view, and
 * sets them back to null on unbind.
 */
package com.zallara.yingyingnews.ui.mine.fmt;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallara.yingyingnews.R;

public class CouponFmt_ViewBinding implements Unbinder {
  private CouponFmt target;

  @UiThread
  public CouponFmt_ViewBinding(CouponFmt target, View source) {
    this.target = target;

    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking and clearing target first means a repeated unbind throws rather than running twice.
    // The field nulling that follows releases the fragment's view references.
    CouponFmt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAll = null;
    target.rvContent = null;
    target.multiStateView = null;
    target.smartRefresh = null;
    target.iv_select = null;
  }
}
