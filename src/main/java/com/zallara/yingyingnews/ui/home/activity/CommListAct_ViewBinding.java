/*
 * Binds each view field of CommListAct to its view by id and clears those fields again on unbind.
 * The one-argument constructor uses the activity's window decor view as the root for every lookup.
 * Each lookup is required: a missing id or a view of the wrong type throws, and the message names
 * the field. unbind nulls every field and works only once.
 */
package com.zallara.yingyingnews.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallara.yingyingnews.R;

public class CommListAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private CommListAct target;

  @UiThread
  public CommListAct_ViewBinding(CommListAct target) {
    // Delegates to the two-argument constructor, searching the whole window content for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommListAct_ViewBinding(CommListAct target, View source) {
    this.target = target;

    // The class given to each lookup must match the view in the layout, or the lookup fails with
    // the quoted field name.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarIvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_right, "field 'toolbarIvRight'", ImageView.class);
    target.toolbarTvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", QMUIRadiusImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.llLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'llLike'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.relBottom = Utils.findRequiredViewAsType(source, R.id.rel_bottom, "field 'relBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommListAct target = this.target;
    // Calling unbind a second time throws rather than clearing already-null fields silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the views be released even while the activity object
    // itself is still reachable.
    target.toolbarTitle = null;
    target.toolbarIvRight = null;
    target.toolbarTvRight = null;
    target.toolbar = null;
    target.llToolbar = null;
    target.rvContent = null;
    target.smartRefresh = null;
    target.ivUser = null;
    target.tvNickname = null;
    target.tvTime = null;
    target.tvLike = null;
    target.tvContent = null;
    target.tv_comment = null;
    target.tv_send = null;
    target.ivLike = null;
    target.llLike = null;
    target.llBottom = null;
    target.relBottom = null;
  }
}
