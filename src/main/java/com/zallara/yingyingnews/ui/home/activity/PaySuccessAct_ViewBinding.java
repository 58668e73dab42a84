/*
 * Binds the single description TextView of PaySuccessAct from its decor view or a given root, and
 * nulls the field on unbind.
 */
package com.zallara.yingyingnews.ui.home.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallara.yingyingnews.R;

public class PaySuccessAct_ViewBinding implements Unbinder {
  private PaySuccessAct target;

  @UiThread
  public PaySuccessAct_ViewBinding(PaySuccessAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessAct_ViewBinding(PaySuccessAct target, View source) {
    this.target = target;

    // Throws if tv_desc is missing from the layout or is not a TextView.
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running again.
    this.target = null;

    target.tv_desc = null;
  }
}
