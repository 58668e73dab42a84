/*
 * Links the relat_web field of ExposureDetailAct to its view by id, searching the decor view by
 * default; unbind clears it and may run only once.
 */
package com.zallara.yingyingnews.ui.home.activity.h5;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallara.yingyingnews.R;

public class ExposureDetailAct_ViewBinding implements Unbinder {
  private ExposureDetailAct target;

  @UiThread
  public ExposureDetailAct_ViewBinding(ExposureDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Throws if relat_web is missing from the layout or is not a RelativeLayout.
   */
  @UiThread
  public ExposureDetailAct_ViewBinding(ExposureDetailAct target, View source) {
    this.target = target;

    target.relat_web = Utils.findRequiredViewAsType(source, R.id.relat_web, "field 'relat_web'", RelativeLayout.class);
  }

  /**
   * A second call throws IllegalStateException because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    ExposureDetailAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relat_web = null;
  }
}
