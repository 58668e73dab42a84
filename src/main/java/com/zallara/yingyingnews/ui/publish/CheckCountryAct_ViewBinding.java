/*
 * Connects the activity's rv_content field to the view with id rv_content and disconnects it
 * again. The one-argument constructor searches the window's decor view; unbind nulls the field and
 * the stored target, and a second unbind throws IllegalStateException.
 */
package com.zallara.yingyingnews.ui.publish;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallara.yingyingnews.R;

public class CheckCountryAct_ViewBinding implements Unbinder {
  private CheckCountryAct target;

  @UiThread
  public CheckCountryAct_ViewBinding(CheckCountryAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckCountryAct_ViewBinding(CheckCountryAct target, View source) {
    this.target = target;

    // Fails if no such view exists or it is not a RecyclerView.
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckCountryAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_content = null;
  }
}
