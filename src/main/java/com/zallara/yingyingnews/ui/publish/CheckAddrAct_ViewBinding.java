/*
 * Binds the single RecyclerView of a CheckAddrAct screen and releases it again. The one-argument
 * constructor looks it up under the window's decor view. unbind may run only once, and then it
 * nulls the field.
 */
package com.zallara.yingyingnews.ui.publish;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallara.yingyingnews.R;

public class CheckAddrAct_ViewBinding implements Unbinder {
  private CheckAddrAct target;

  @UiThread
  public CheckAddrAct_ViewBinding(CheckAddrAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckAddrAct_ViewBinding(CheckAddrAct target, View source) {
    this.target = target;

    // Throws if rv_content is missing from the layout or is not a RecyclerView.
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckAddrAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_content = null;
  }
}
