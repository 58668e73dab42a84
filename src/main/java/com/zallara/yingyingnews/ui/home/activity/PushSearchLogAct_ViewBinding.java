/*
 * Looks up each view that PushSearchLogAct uses by its layout id and stores it in the activity's
 * package-visible fields, then clears those fields on unbind. The one-argument constructor binds
 * against the window's decor view, so it can run only once the activity's content view is set.
 * Binding and unbinding are paired: unbind works once per binding and throws after that.
 */
package com.zallara.yingyingnews.ui.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.zallara.yingyingnews.R;

public class PushSearchLogAct_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private PushSearchLogAct target;

  @UiThread
  public PushSearchLogAct_ViewBinding(PushSearchLogAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushSearchLogAct_ViewBinding(PushSearchLogAct target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field in the description string when the id
    // is missing or the view has another class.
    target.etSearchTitle = Utils.findRequiredViewAsType(source, R.id.et_search_title, "field 'etSearchTitle'", EditText.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.ll_his = Utils.findRequiredViewAsType(source, R.id.ll_his, "field 'll_his'", LinearLayout.class);
    target.tv_titles = Utils.findRequiredViewAsType(source, R.id.tv_titles, "field 'tv_titles'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushSearchLogAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchTitle = null;
    target.rvSearch = null;
    target.rvContent = null;
    target.multiStateView = null;
    target.ll_his = null;
    target.tv_titles = null;
  }
}
