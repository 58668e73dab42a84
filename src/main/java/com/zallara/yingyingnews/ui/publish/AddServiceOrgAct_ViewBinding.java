/*
 * Binds AddServiceOrgAct's annotated view fields to the views with matching ids under a root view,
 * and nulls them again on unbind. Each lookup is required, so a missing id or a view of the wrong
 * class fails at binding time with a message naming the field.
 */
package com.zallara.yingyingnews.ui.publish;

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

public class AddServiceOrgAct_ViewBinding implements Unbinder {
  private AddServiceOrgAct target;

  @UiThread
  public AddServiceOrgAct_ViewBinding(AddServiceOrgAct target) {
    // With no root given, the window's decor view is searched, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddServiceOrgAct_ViewBinding(AddServiceOrgAct target, View source) {
    this.target = target;

    // Each call looks up the id under source and casts it to the given class, using the quoted
    // field name in any error.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarIvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_right, "field 'toolbarIvRight'", ImageView.class);
    target.toolbarTvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tv_addr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tv_addr'", TextView.class);
    target.tv_org_type = Utils.findRequiredViewAsType(source, R.id.tv_org_type, "field 'tv_org_type'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_detail = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'et_detail'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddServiceOrgAct target = this.target;
    // Unbinding twice throws because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops the activity's references to its views.
    target.toolbarTitle = null;
    target.toolbarIvRight = null;
    target.toolbarTvRight = null;
    target.toolbar = null;
    target.llToolbar = null;
    target.ivHead = null;
    target.tv_addr = null;
    target.tv_org_type = null;
    target.et_name = null;
    target.et_detail = null;
  }
}
