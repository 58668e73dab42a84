/*
 * Binds the activity's relat_web container by id and clears it on unbind. A missing or wrongly
 * typed view makes the lookup throw, and unbinding twice throws IllegalStateException.
 */
package com.zallara.yingyingnews.ui.home.activity.h5;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallara.yingyingnews.R;

public class VideoDetailAct_ViewBinding implements Unbinder {
  private VideoDetailAct target;

  @UiThread
  public VideoDetailAct_ViewBinding(VideoDetailAct target) {
    // The one-argument form searches the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailAct_ViewBinding(VideoDetailAct target, View source) {
    this.target = target;

    target.relat_web = Utils.findRequiredViewAsType(source, R.id.relat_web, "field 'relat_web'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relat_web = null;
  }
}
