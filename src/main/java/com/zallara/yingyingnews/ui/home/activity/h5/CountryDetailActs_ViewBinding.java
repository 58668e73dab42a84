/*
 * Links each view field of CountryDetailActs to the view with the matching id, searching the
 * window decor view when no source view is given. unbind clears the same fields so the activity
 * stops holding the views, and it may run only once per binding.
 */
package com.zallara.yingyingnews.ui.home.activity.h5;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvino.market.appcontainer.view.LABridgeWebView;
import com.zallara.yingyingnews.R;

public class CountryDetailActs_ViewBinding implements Unbinder {
  private CountryDetailActs target;

  /**
   * Looks up views through the decor view, so the activity's content must already be set when this
   * runs.
   */
  @UiThread
  public CountryDetailActs_ViewBinding(CountryDetailActs target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call throws if the id is missing or the view has another type, so
   * the layout must contain all of these ids.
   */
  @UiThread
  public CountryDetailActs_ViewBinding(CountryDetailActs target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarTvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", LABridgeWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.web_smoothprogressbar, "field 'progressBar'", ProgressBar.class);
    target.ll_toolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'll_toolbar'", LinearLayout.class);
    target.fullVideo = Utils.findRequiredViewAsType(source, R.id.full_video, "field 'fullVideo'", FrameLayout.class);
  }

  /**
   * A second call throws IllegalStateException because target was already cleared; the first call
   * sets every bound field back to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    CountryDetailActs target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbarTvRight = null;
    target.toolbar = null;
    target.mWebView = null;
    target.progressBar = null;
    target.ll_toolbar = null;
    target.fullVideo = null;
  }
}
