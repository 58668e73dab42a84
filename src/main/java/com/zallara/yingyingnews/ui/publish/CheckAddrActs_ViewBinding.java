/*
 * Binds rv_content, rv_search and the WaveSideBar of a CheckAddrActs screen, looking them up under
 * the decor view unless a root is given. unbind clears all three and can run only once.
 */
package com.zallara.yingyingnews.ui.publish;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.util.WaveSideBar;

public class CheckAddrActs_ViewBinding implements Unbinder {
  private CheckAddrActs target;

  @UiThread
  public CheckAddrActs_ViewBinding(CheckAddrActs target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckAddrActs_ViewBinding(CheckAddrActs target, View source) {
    this.target = target;

    // All three ids must be in the layout with these types, or the lookup throws.
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.rv_search = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rv_search'", RecyclerView.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'mSideBar'", WaveSideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckAddrActs target = this.target;
    // Nulling target first makes a second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_content = null;
    target.rv_search = null;
    target.mSideBar = null;
  }
}
