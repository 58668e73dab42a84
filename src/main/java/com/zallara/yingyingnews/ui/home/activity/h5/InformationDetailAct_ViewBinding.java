/*
 * Binds the RelativeLayout with id relat_web under a root view into
 * InformationDetailAct.relat_web, and unbind() sets that field back to null. The one-argument
 * constructor uses the window's decor view as the root.
 */
package com.zallara.yingyingnews.ui.home.activity.h5;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallara.yingyingnews.R;

public class InformationDetailAct_ViewBinding implements Unbinder {
  private InformationDetailAct target;

  @UiThread
  public InformationDetailAct_ViewBinding(InformationDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationDetailAct_ViewBinding(InformationDetailAct target, View source) {
    this.target = target;

    target.relat_web = Utils.findRequiredViewAsType(source, R.id.relat_web, "field 'relat_web'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationDetailAct target = this.target;
    // Unbinding twice throws, since the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relat_web = null;
  }
}
