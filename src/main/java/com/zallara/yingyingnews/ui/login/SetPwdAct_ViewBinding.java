/*
 * ButterKnife binding for SetPwdAct: the constructor looks up each bound id in a root view and
 * assigns the view to the matching field, and unbind nulls those fields again.
 * findRequiredViewAsType throws when an id is missing or its view has the wrong type, naming the
 * field in the message.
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

public class SetPwdAct_ViewBinding implements Unbinder {
  private SetPwdAct target;

  @UiThread
  public SetPwdAct_ViewBinding(SetPwdAct target) {
    // Uses the window decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPwdAct_ViewBinding(SetPwdAct target, View source) {
    // Keeps the target so that unbind can clear the same fields later.
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarIvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_right, "field 'toolbarIvRight'", ImageView.class);
    target.toolbarTvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.iv_show = Utils.findRequiredViewAsType(source, R.id.iv_show, "field 'iv_show'", ImageView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_err_title = Utils.findRequiredViewAsType(source, R.id.tv_err_title, "field 'tv_err_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPwdAct target = this.target;
    // A second unbind call throws instead of passing silently, because target is set to null right
    // after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.toolbarTitle = null;
    target.toolbarIvRight = null;
    target.toolbarTvRight = null;
    target.toolbar = null;
    target.llToolbar = null;
    target.et_pwd = null;
    target.tv_phone = null;
    target.tv_next = null;
    target.iv_show = null;
    target.tv_desc = null;
    target.tv_err_title = null;
  }
}
