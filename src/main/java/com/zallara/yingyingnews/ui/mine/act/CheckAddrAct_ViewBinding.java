/*
 * Binds CheckAddrAct's rv_content by looking it up in a source view, by default the window's decor
 * view, and clearing it again on unbind.
 */
package com.zallara.yingyingnews.ui.mine.act;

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

    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckAddrAct target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_content = null;
  }
}
