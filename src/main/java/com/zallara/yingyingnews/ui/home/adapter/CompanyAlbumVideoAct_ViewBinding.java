/*
 * Binds the four view fields of CompanyAlbumVideoAct from its layout and clears them again. The
 * one-argument constructor searches the window's decor view. The two-argument one fills each field
 * from the given root and throws if an id is missing or has another type. unbind nulls every field
 * and may run only once.
 */
package com.zallara.yingyingnews.ui.home.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallara.yingyingnews.R;

public class CompanyAlbumVideoAct_ViewBinding implements Unbinder {
  private CompanyAlbumVideoAct target;

  @UiThread
  public CompanyAlbumVideoAct_ViewBinding(CompanyAlbumVideoAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyAlbumVideoAct_ViewBinding(CompanyAlbumVideoAct target, View source) {
    this.target = target;

    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.rv_video = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rv_video'", RecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyAlbumVideoAct target = this.target;
    // A second call finds target already null and fails here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_content = null;
    target.rv_video = null;
    target.multiStateView = null;
    target.smartRefresh = null;
  }
}
