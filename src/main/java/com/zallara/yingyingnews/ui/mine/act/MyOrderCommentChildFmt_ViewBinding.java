/*
 * Connects each @BindView field of MyOrderCommentChildFmt to its view inside a given root view,
 * and disconnects them again on unbind. The constructor looks up each field's view by id with a
 * type check. unbind clears the fields so the fragment holds no views after it is called.
 */
package com.zallara.yingyingnews.ui.mine.act;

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

public class MyOrderCommentChildFmt_ViewBinding implements Unbinder {
  private MyOrderCommentChildFmt target;

  /**
   * source is the fragment's root view, so lookups only search that subtree.
   */
  @UiThread
  public MyOrderCommentChildFmt_ViewBinding(MyOrderCommentChildFmt target, View source) {
    this.target = target;

    // A missing id or wrong view type throws an error that names the field.
    target.ll_all = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'll_all'", MyLLAddViewOnLayoutView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderCommentChildFmt target = this.target;
    // Calling unbind twice throws rather than clearing a target that is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_all = null;
    target.smartRefresh = null;
    target.rv_content = null;
    target.scrollView = null;
    target.multiStateView = null;
  }
}
