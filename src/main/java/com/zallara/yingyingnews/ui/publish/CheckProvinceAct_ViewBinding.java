/*
 * Binds rv_content of the province activity to the view with that id and releases it on unbind.
 * With only a target, its window's decor view is searched; a second unbind throws
 * IllegalStateException.
 */
package com.zallara.yingyingnews.ui.publish;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallara.yingyingnews.R;

public class CheckProvinceAct_ViewBinding implements Unbinder {
  private CheckProvinceAct target;

  @UiThread
  public CheckProvinceAct_ViewBinding(CheckProvinceAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckProvinceAct_ViewBinding(CheckProvinceAct target, View source) {
    this.target = target;

    // Fails if the view is absent or is not a RecyclerView.
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckProvinceAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_content = null;
  }
}
