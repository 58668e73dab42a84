/*
 * Wires eight views of MainAct's layout into its fields by id and later clears them. The
 * constructor looks each view up under a source view and checks its type, and unbind nulls the
 * same fields. One instance binds one target once.
 */
package com.zallara.yingyingnews.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallara.yingyingnews.R;

public class MainAct_ViewBinding implements Unbinder {
  private MainAct target;

  @UiThread
  public MainAct_ViewBinding(MainAct target) {
    // Given only the activity, lookups start from the window's decor view, which holds the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainAct_ViewBinding(MainAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class; the quoted field name goes into that error message.
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.rbHome = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'rbHome'", RadioButton.class);
    target.rbTl = Utils.findRequiredViewAsType(source, R.id.rb_tl, "field 'rbTl'", RadioButton.class);
    target.rbAct = Utils.findRequiredViewAsType(source, R.id.rb_act, "field 'rbAct'", RadioButton.class);
    target.rbMine = Utils.findRequiredViewAsType(source, R.id.rb_mine, "field 'rbMine'", RadioButton.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.iv_push = Utils.findRequiredViewAsType(source, R.id.iv_push, "field 'iv_push'", ImageView.class);
    target.createView = Utils.findRequiredViewAsType(source, R.id.createView, "field 'createView'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainAct target = this.target;
    // A second unbind call throws, because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means MainAct no longer holds these views after unbinding.
    target.flContent = null;
    target.rbHome = null;
    target.rbTl = null;
    target.rbAct = null;
    target.rbMine = null;
    target.ll_bottom = null;
    target.iv_push = null;
    target.createView = null;
  }
}
