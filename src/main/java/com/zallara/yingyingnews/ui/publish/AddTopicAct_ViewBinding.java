/*
 * Binds the views of an AddTopicAct screen into that activity's fields and later releases them.
 * The one-argument constructor uses the window's decor view as the lookup root and hands off to
 * the two-argument one. That constructor resolves each id under the root and assigns the typed
 * view. unbind may run only once after construction: it nulls the stored target first, so a second
 * call fails, and then clears every bound field.
 */
package com.zallara.yingyingnews.ui.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallara.yingyingnews.R;

public class AddTopicAct_ViewBinding implements Unbinder {
  private AddTopicAct target;

  @UiThread
  public AddTopicAct_ViewBinding(AddTopicAct target) {
    // Needs the activity's window, and its content view must already be set, or the lookups below
    // find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTopicAct_ViewBinding(AddTopicAct target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view has another type, so the
    // layout must hold all nine ids listed here.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarIvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_right, "field 'toolbarIvRight'", ImageView.class);
    target.toolbarTvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llSearchTopic = Utils.findRequiredViewAsType(source, R.id.ll_search_topic, "field 'llSearchTopic'", LinearLayout.class);
    target.llHis = Utils.findRequiredViewAsType(source, R.id.ll_his, "field 'llHis'", LinearLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTopicAct target = this.target;
    // Clearing target before the fields makes unbind one-shot: a repeat call sees null here and
    // throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbarIvRight = null;
    target.toolbarTvRight = null;
    target.toolbar = null;
    target.llToolbar = null;
    target.etSearch = null;
    target.llSearchTopic = null;
    target.llHis = null;
    target.rvContent = null;
  }
}
