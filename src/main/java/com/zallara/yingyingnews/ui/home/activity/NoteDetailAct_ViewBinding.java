/*
 * Finds NoteDetailAct's relat_web container by id, from the window's decor view by default, and
 * nulls it on unbind. A second unbind throws.
 */
package com.zallara.yingyingnews.ui.home.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallara.yingyingnews.R;

public class NoteDetailAct_ViewBinding implements Unbinder {
  private NoteDetailAct target;

  @UiThread
  public NoteDetailAct_ViewBinding(NoteDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoteDetailAct_ViewBinding(NoteDetailAct target, View source) {
    this.target = target;

    // Fails if no RelativeLayout with this id exists in the source tree.
    target.relat_web = Utils.findRequiredViewAsType(source, R.id.relat_web, "field 'relat_web'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteDetailAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relat_web = null;
  }
}
