/*
 * Binds EditNickNameAct's toolbar views and nickname input into its fields and clears them on
 * unbind. The constructors look each view up by id under a root view, which defaults to the
 * activity window's decor view. unbind() nulls the four fields and may be called only once.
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

public class EditNickNameAct_ViewBinding implements Unbinder {
  private EditNickNameAct target;

  @UiThread
  public EditNickNameAct_ViewBinding(EditNickNameAct target) {
    // Searches the whole window, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditNickNameAct_ViewBinding(EditNickNameAct target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong class; the quoted field
    // name is used in that message.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarTvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.et_nickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'et_nickname'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditNickNameAct target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbarTvRight = null;
    target.toolbar = null;
    target.et_nickname = null;
  }
}
