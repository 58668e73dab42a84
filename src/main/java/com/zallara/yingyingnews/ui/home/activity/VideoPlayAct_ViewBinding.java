/*
 * Binds VideoPlayAct's player view and back row from the layout without attaching listeners; the
 * one-argument constructor searches the window's decor view, the other any given root.
 */
package com.zallara.yingyingnews.ui.home.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.util.MyJzvdStd;

public class VideoPlayAct_ViewBinding implements Unbinder {
  private VideoPlayAct target;

  @UiThread
  public VideoPlayAct_ViewBinding(VideoPlayAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayAct_ViewBinding(final VideoPlayAct target, View source) {
    this.target = target;

    // The player must be a MyJzvdStd in the layout; a missing id or other type throws here.
    target.myJzvdStd = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'myJzvdStd'", MyJzvdStd.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayAct target = this.target;
    // A second unbind throws, since the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myJzvdStd = null;
    target.ll_back = null;
  }
}
