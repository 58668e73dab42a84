/*
 * Binds the activity's annotated view fields from a root view and clears them again. The
 * one-argument constructor uses the window's decor view as that root. Every lookup is required, so
 * an id missing from the layout fails at bind time, and the error names the field. unbind may run
 * only once.
 */
package com.zallara.yingyingnews.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.just.agentweb.AgentWebView;
import com.zallara.yingyingnews.R;

public class SchoolIntroductAct_ViewBinding implements Unbinder {
  private SchoolIntroductAct target;

  @UiThread
  public SchoolIntroductAct_ViewBinding(SchoolIntroductAct target) {
    // The activity's content view must already be set, or the lookups below cannot find the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolIntroductAct_ViewBinding(SchoolIntroductAct target, View source) {
    this.target = target;

    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.rvHor = Utils.findRequiredViewAsType(source, R.id.rv_hor, "field 'rvHor'", RecyclerView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", AgentWebView.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    target.ll_x = Utils.findRequiredViewAsType(source, R.id.ll_x, "field 'll_x'", LinearLayout.class);
    target.iv_bag = Utils.findRequiredViewAsType(source, R.id.iv_bag, "field 'iv_bag'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolIntroductAct target = this.target;
    // target is nulled before the fields are cleared, so a second call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMore = null;
    target.vLine = null;
    target.rvHor = null;
    target.mWebView = null;
    target.llAll = null;
    target.ll_x = null;
    target.iv_bag = null;
    target.tv_title = null;
  }
}
