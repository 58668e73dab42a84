/*
 * Fills the fragment's four view fields by finding their ids in the inflated root view, and clears
 * them on unbind.
 */
package com.zallara.yingyingnews.ui.home.fmt;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallara.yingyingnews.R;

public class AlbumVideoFmt_ViewBinding implements Unbinder {
  private AlbumVideoFmt target;

  @UiThread
  public AlbumVideoFmt_ViewBinding(AlbumVideoFmt target, View source) {
    this.target = target;

    // Each lookup fails at once if the view is missing or has the wrong type, and the field name
    // is used in the error message.
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.rv_video = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rv_video'", RecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumVideoFmt target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the fragment's references to the views.
    target.rv_content = null;
    target.rv_video = null;
    target.multiStateView = null;
    target.smartRefresh = null;
  }
}
