/*
 * Binds the nine views that ReportSubmitAct declares with @BindView. It looks each one up by id in
 * the given root view and writes it into the matching activity field. The single-argument
 * constructor uses the activity window's decor view as root, so the content view must be set
 * first. unbind reverses the assignments and may be called only once, because it nulls its own
 * target first.
 */
package com.zallara.yingyingnews.ui.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallara.yingyingnews.R;

public class ReportSubmitAct_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; it serves as the already-unbound flag.
   */
  private ReportSubmitAct target;

  @UiThread
  public ReportSubmitAct_ViewBinding(ReportSubmitAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportSubmitAct_ViewBinding(ReportSubmitAct target, View source) {
    this.target = target;

    // A missing id or a view of another class raises an exception whose message names the field,
    // so a mismatched layout fails at bind time rather than at first use.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarIvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_right, "field 'toolbarIvRight'", ImageView.class);
    target.toolbarTvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.llHis = Utils.findRequiredViewAsType(source, R.id.ll_his, "field 'llHis'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportSubmitAct target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field means the activity holds no bound view after unbinding.
    target.toolbarTitle = null;
    target.toolbarIvRight = null;
    target.toolbarTvRight = null;
    target.toolbar = null;
    target.llToolbar = null;
    target.llHis = null;
    target.tvTitle = null;
    target.etContent = null;
    target.tvCount = null;
  }
}
