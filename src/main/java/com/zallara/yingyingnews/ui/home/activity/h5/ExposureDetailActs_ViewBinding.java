/*
 * Connects an ExposureDetailActs screen to its layout. The constructor looks up six views by
 * resource id under a root view and writes them into the target's fields, and unbind() later sets
 * those same fields back to null. The one-argument constructor uses the window's decor view as the
 * root, so the content view must already be set when it runs. Each binding object serves one
 * target and can be unbound once.
 */
package com.zallara.yingyingnews.ui.home.activity.h5;

import android.view.View;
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

public class ExposureDetailActs_ViewBinding implements Unbinder {
  private ExposureDetailActs target;

  @UiThread
  public ExposureDetailActs_ViewBinding(ExposureDetailActs target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExposureDetailActs_ViewBinding(ExposureDetailActs target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view found is not of the given
    // class, and the quoted field name goes into that error message.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarTvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.web_smoothprogressbar, "field 'progressBar'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", LABridgeWebView.class);
    target.ll_toolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'll_toolbar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExposureDetailActs target = this.target;
    // A second call fails here because the first call already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbarTvRight = null;
    target.toolbar = null;
    target.progressBar = null;
    target.mWebView = null;
    target.ll_toolbar = null;
  }
}
