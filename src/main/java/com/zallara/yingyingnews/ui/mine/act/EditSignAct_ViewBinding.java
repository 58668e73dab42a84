/*
 * Binds EditSignAct's toolbar views, the signature input and the length counter into its fields,
 * and clears them on unbind. Views are looked up by id under a root view, which defaults to the
 * activity window's decor view. unbind() nulls all five fields and may be called only once.
 */
package com.zallara.yingyingnews.ui.mine.act;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallara.yingyingnews.R;

public class EditSignAct_ViewBinding implements Unbinder {
  private EditSignAct target;

  @UiThread
  public EditSignAct_ViewBinding(EditSignAct target) {
    // Uses the whole window as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditSignAct_ViewBinding(EditSignAct target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong class, naming the field in
    // the message.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarTvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditSignAct target = this.target;
    // A null target marks bindings already cleared, so a repeated unbind throws rather than
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbarTvRight = null;
    target.toolbar = null;
    target.etContent = null;
    target.tvCount = null;
  }
}
