/*
 * Connects the RecyclerView field of TopicGuideFmt to the view with id rv_content under the given
 * root, and sets it back to null on unbind.
 */
package com.zallara.yingyingnews.ui.home.fmt;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallara.yingyingnews.R;

public class TopicGuideFmt_ViewBinding implements Unbinder {
  private TopicGuideFmt target;

  @UiThread
  public TopicGuideFmt_ViewBinding(TopicGuideFmt target, View source) {
    this.target = target;

    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicGuideFmt target = this.target;
    // A second call to unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_content = null;
  }
}
