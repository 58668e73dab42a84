/*
 * Connects UserInformationAct's view fields to the views with matching ids under a root view, by
 * default the window's decor view, and clears them again in unbind. Each lookup throws when the id
 * is absent or the view has another type, naming the field in the message.
 */
package com.zallara.yingyingnews.ui.mine.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallara.yingyingnews.R;

public class UserInformationAct_ViewBinding implements Unbinder {
  private UserInformationAct target;

  @UiThread
  public UserInformationAct_ViewBinding(UserInformationAct target) {
    // Searching the whole window works only after the activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInformationAct_ViewBinding(UserInformationAct target, View source) {
    this.target = target;

    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    target.img_haed = Utils.findRequiredViewAsType(source, R.id.img_haed, "field 'img_haed'", ImageView.class);
    target.tv_addr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tv_addr'", TextView.class);
    target.ll_head = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'll_head'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInformationAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind hits the check above and throws.
    this.target = null;

    target.tv_nickname = null;
    target.tv_sex = null;
    target.tv_sign = null;
    target.img_haed = null;
    target.tv_addr = null;
    target.ll_head = null;
  }
}
