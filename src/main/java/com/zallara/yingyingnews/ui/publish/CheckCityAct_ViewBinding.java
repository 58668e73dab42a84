/*
 * Binds the RecyclerView of a CheckCityAct screen under its decor view and nulls it on unbind,
 * which may be called only once.
 */
package com.zallara.yingyingnews.ui.publish;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallara.yingyingnews.R;

public class CheckCityAct_ViewBinding implements Unbinder {
  private CheckCityAct target;

  @UiThread
  public CheckCityAct_ViewBinding(CheckCityAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckCityAct_ViewBinding(CheckCityAct target, View source) {
    this.target = target;

    // Throws if rv_content is missing from the layout or is not a RecyclerView.
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckCityAct target = this.target;
    // Nulling target first makes a second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_content = null;
  }
}
