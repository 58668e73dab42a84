/*
 * Connects PublishSettingAct to its layout by finding the address label and the three switches by
 * id and assigning them to the activity's fields; unbind sets all four back to null. If any id is
 * missing from the layout, or a view has the wrong type, the constructor throws an exception that
 * names the field.
 */
package com.zallara.yingyingnews.ui.publish;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.view.SwitchView;

public class PublishSettingAct_ViewBinding implements Unbinder {
  private PublishSettingAct target;

  @UiThread
  public PublishSettingAct_ViewBinding(PublishSettingAct target) {
    // Looks the views up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishSettingAct_ViewBinding(PublishSettingAct target, View source) {
    this.target = target;

    target.tv_addr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tv_addr'", TextView.class);
    target.switch_loc = Utils.findRequiredViewAsType(source, R.id.switch_loc, "field 'switch_loc'", SwitchView.class);
    target.switch_yc = Utils.findRequiredViewAsType(source, R.id.switch_yc, "field 'switch_yc'", SwitchView.class);
    target.switchs_zz = Utils.findRequiredViewAsType(source, R.id.switchs_zz, "field 'switchs_zz'", SwitchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishSettingAct target = this.target;
    // A second unbind throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_addr = null;
    target.switch_loc = null;
    target.switch_yc = null;
    target.switchs_zz = null;
  }
}
