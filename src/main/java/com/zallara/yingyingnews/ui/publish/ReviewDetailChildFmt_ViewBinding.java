/*
 * Binds the five views of a ReviewDetailChildFmt layout to the fragment's fields and clears them
 * in unbind. There is only the two-argument constructor, so the caller must pass the fragment's
 * inflated root view as source. Every id must be present under that root with the field's type, or
 * ButterKnife's lookup throws. unbind nulls all five fields and may run only once.
 */
package com.zallara.yingyingnews.ui.publish;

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

public class ReviewDetailChildFmt_ViewBinding implements Unbinder {
  private ReviewDetailChildFmt target;

  /**
   * Views are searched only inside source, so ids that live outside the fragment's own layout are
   * not found.
   */
  @UiThread
  public ReviewDetailChildFmt_ViewBinding(ReviewDetailChildFmt target, View source) {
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
    ReviewDetailChildFmt target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_all = null;
    target.smartRefresh = null;
    target.rv_content = null;
    target.scrollView = null;
    target.multiStateView = null;
  }
}
