/*
 * Finds seven views of an OpenPageCommentAct by resource id and stores them in its fields, then
 * nulls those fields again on unbind. The one-argument constructor searches the activity's decor
 * view and the two-argument one searches any given root. A binding can be unbound only once.
 */
package com.zallara.yingyingnews.ui.home.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallara.yingyingnews.R;

public class OpenPageCommentAct_ViewBinding implements Unbinder {
  private OpenPageCommentAct target;

  @UiThread
  public OpenPageCommentAct_ViewBinding(OpenPageCommentAct target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenPageCommentAct_ViewBinding(OpenPageCommentAct target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class.
    // The quoted text names the field in that error.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.llX = Utils.findRequiredViewAsType(source, R.id.ll_x, "field 'llX'", LinearLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.llbottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llbottom'", LinearLayout.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenPageCommentAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are, so a second unbind fails the check above and
    // throws instead of clearing again.
    this.target = null;

    target.tvCount = null;
    target.llX = null;
    target.rvContent = null;
    target.smartRefresh = null;
    target.llbottom = null;
    target.tv_comment = null;
    target.tv_send = null;
  }
}
