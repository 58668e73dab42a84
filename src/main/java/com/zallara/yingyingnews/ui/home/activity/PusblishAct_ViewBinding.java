/*
 * Finds the six option rows of PusblishAct by resource id and assigns them to its fields, then
 * nulls them on unbind. The one-argument form searches the activity's decor view, so the content
 * view must already exist.
 */
package com.zallara.yingyingnews.ui.home.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallara.yingyingnews.R;

public class PusblishAct_ViewBinding implements Unbinder {
  private PusblishAct target;

  @UiThread
  public PusblishAct_ViewBinding(PusblishAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PusblishAct_ViewBinding(PusblishAct target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent or the view is not a
    // LinearLayout.
    target.llBj = Utils.findRequiredViewAsType(source, R.id.ll_bj, "field 'llBj'", LinearLayout.class);
    target.llGl = Utils.findRequiredViewAsType(source, R.id.ll_gl, "field 'llGl'", LinearLayout.class);
    target.llVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
    target.llDp = Utils.findRequiredViewAsType(source, R.id.ll_dp, "field 'llDp'", LinearLayout.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    target.llTw = Utils.findRequiredViewAsType(source, R.id.ll_tw, "field 'llTw'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PusblishAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, any later unbind call fails the check above and throws.
    this.target = null;

    target.llBj = null;
    target.llGl = null;
    target.llVideo = null;
    target.llDp = null;
    target.llBg = null;
    target.llTw = null;
  }
}
