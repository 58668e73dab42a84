/*
 * Binds the four views ArticleFmt uses, looking each one up by id and type in the inflated view,
 * and clears them again in unbind.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallara.yingyingnews.R;

public class ArticleFmt_ViewBinding implements Unbinder {
  private ArticleFmt target;

  @UiThread
  public ArticleFmt_ViewBinding(ArticleFmt target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails at bind time, with the
    // field name in the error.
    target.ll_all = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'll_all'", LinearLayout.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleFmt target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All four fields are set back to null so the fragment keeps no views after unbinding.
    target.ll_all = null;
    target.smartRefresh = null;
    target.rv_content = null;
    target.scrollView = null;
  }
}
