/*
 * Looks up eight views by resource id under the given root, requires each to exist with the
 * expected type, and stores them in CheckTopicAct's fields; unbind() later clears those same
 * fields so the activity no longer holds the views.
 */
package com.zallara.yingyingnews.ui.publish;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallara.yingyingnews.R;

public class CheckTopicAct_ViewBinding implements Unbinder {
  private CheckTopicAct target;

  @UiThread
  public CheckTopicAct_ViewBinding(CheckTopicAct target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckTopicAct_ViewBinding(CheckTopicAct target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarTvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
    target.rv2 = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'rv2'", RecyclerView.class);
    // The flowTagLayout field is filled from the flow_select id, so the field name and the layout
    // id differ here.
    target.flowTagLayout = Utils.findRequiredViewAsType(source, R.id.flow_select, "field 'flowTagLayout'", RecyclerView.class);
    target.ll_search_topic = Utils.findRequiredViewAsType(source, R.id.ll_search_topic, "field 'll_search_topic'", LinearLayout.class);
    target.ll_topic = Utils.findRequiredViewAsType(source, R.id.ll_topic, "field 'll_topic'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckTopicAct target = this.target;
    // A second unbind on the same instance throws, because target is set to null on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbarTvRight = null;
    target.toolbar = null;
    target.rv1 = null;
    target.rv2 = null;
    target.flowTagLayout = null;
    target.ll_search_topic = null;
    target.ll_topic = null;
  }
}
