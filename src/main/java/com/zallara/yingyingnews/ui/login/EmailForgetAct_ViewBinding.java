/*
 * Attaches and releases EmailForgetAct's view fields for ButterKnife. The one-argument constructor
 * searches the activity's whole decor view. The two-argument constructor looks up each id under
 * the given root and stores it in the matching field, failing with an exception that names the
 * field if a view is missing or of the wrong type. unbind nulls every field and may run only once
 * per binding.
 */
package com.zallara.yingyingnews.ui.login;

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

public class EmailForgetAct_ViewBinding implements Unbinder {
  private EmailForgetAct target;

  @UiThread
  public EmailForgetAct_ViewBinding(EmailForgetAct target) {
    // Uses the window's decor view as the root, so the content view must already be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmailForgetAct_ViewBinding(EmailForgetAct target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarIvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_right, "field 'toolbarIvRight'", ImageView.class);
    target.toolbarTvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.tv_to_email = Utils.findRequiredViewAsType(source, R.id.tv_to_email, "field 'tv_to_email'", TextView.class);
    target.tv_err_title = Utils.findRequiredViewAsType(source, R.id.tv_err_title, "field 'tv_err_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailForgetAct target = this.target;
    // A second unbind throws instead of passing silently. target is cleared before the fields, so
    // the binding no longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views, so they are not kept alive
    // after the screen goes away.
    target.toolbarTitle = null;
    target.toolbarIvRight = null;
    target.toolbarTvRight = null;
    target.toolbar = null;
    target.llToolbar = null;
    target.et_phone = null;
    target.tv_phone = null;
    target.tv_next = null;
    target.tv_to_email = null;
    target.tv_err_title = null;
  }
}
