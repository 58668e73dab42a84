/*
 * Connects each view field of PhoneRegisterAct to its view in the layout by id, and clears them
 * all again on unbind. The one-argument constructor searches the activity's decor view; the
 * two-argument one searches any given root. findRequiredViewAsType throws when an id is missing or
 * the view has the wrong type, naming the field in the message.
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

public class PhoneRegisterAct_ViewBinding implements Unbinder {
  private PhoneRegisterAct target;

  @UiThread
  public PhoneRegisterAct_ViewBinding(PhoneRegisterAct target) {
    // Must run after the activity's content view is set, because every id is looked up under the
    // decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneRegisterAct_ViewBinding(PhoneRegisterAct target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarIvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_right, "field 'toolbarIvRight'", ImageView.class);
    target.toolbarTvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.tv_country_code = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tv_country_code'", TextView.class);
    target.tv_to_email = Utils.findRequiredViewAsType(source, R.id.tv_to_email, "field 'tv_to_email'", TextView.class);
    target.tv_err_title = Utils.findRequiredViewAsType(source, R.id.tv_err_title, "field 'tv_err_title'", TextView.class);
    target.ll_country = Utils.findRequiredViewAsType(source, R.id.ll_country, "field 'll_country'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneRegisterAct target = this.target;
    // unbind may be called only once; a second call throws because target was set to null by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is dropped before the fields, so this binding no longer holds the activity. The field
    // nulls then release the activity's references to its views.
    this.target = null;

    target.toolbarTitle = null;
    target.toolbarIvRight = null;
    target.toolbarTvRight = null;
    target.toolbar = null;
    target.llToolbar = null;
    target.et_phone = null;
    target.tv_phone = null;
    target.tv_next = null;
    target.tv_country_code = null;
    target.tv_to_email = null;
    target.tv_err_title = null;
    target.ll_country = null;
  }
}
