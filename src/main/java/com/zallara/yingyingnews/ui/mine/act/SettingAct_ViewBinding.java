/*
 * Connects twenty view fields of a SettingAct to the views with matching resource ids, and clears
 * them again on unbind. The single-argument constructor takes the activity window's decor view as
 * the root and hands off to the two-argument form, which does every lookup in one pass. Each
 * lookup is required, so binding throws if the layout lacks any of these ids or holds a view of
 * another class under one. unbind drops the activity reference first, then nulls each field, and
 * may be called only once.
 */
package com.zallara.yingyingnews.ui.mine.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.zallara.yingyingnews.R;

public class SettingAct_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value is the only record that the bindings
   * were released.
   */
  private SettingAct target;

  @UiThread
  public SettingAct_ViewBinding(SettingAct target) {
    // The decor view is the window's top-level view, so ids anywhere in the activity's content can
    // be found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingAct_ViewBinding(SettingAct target, View source) {
    this.target = target;

    // The lookups do not follow the field order in SettingAct (tv_check comes after ll_check),
    // which has no effect because each assignment stands alone.
    target.tv_logout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tv_logout'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarIvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_right, "field 'toolbarIvRight'", ImageView.class);
    target.toolbarTvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.tv_user_type = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'tv_user_type'", TextView.class);
    target.ll_clear_cache = Utils.findRequiredViewAsType(source, R.id.ll_clear_cache, "field 'll_clear_cache'", LinearLayout.class);
    target.tv_cache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tv_cache'", TextView.class);
    target.ll_about = Utils.findRequiredViewAsType(source, R.id.ll_about, "field 'll_about'", LinearLayout.class);
    target.ll_sugg = Utils.findRequiredViewAsType(source, R.id.ll_sugg, "field 'll_sugg'", LinearLayout.class);
    target.ll_user = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'll_user'", LinearLayout.class);
    target.ll_service_center = Utils.findRequiredViewAsType(source, R.id.ll_service_center, "field 'll_service_center'", LinearLayout.class);
    target.ll_check = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'll_check'", LinearLayout.class);
    target.tv_check = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tv_check'", TextView.class);
    target.ll_bind_bank = Utils.findRequiredViewAsType(source, R.id.ll_bind_bank, "field 'll_bind_bank'", LinearLayout.class);
    target.ll_user_type = Utils.findRequiredViewAsType(source, R.id.ll_user_type, "field 'll_user_type'", LinearLayout.class);
    target.ll_order = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'll_order'", LinearLayout.class);
    target.ll_coupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'll_coupon'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingAct target = this.target;
    // A second call finds the reference already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, any SettingAct code that touches these fields sees null.
    target.tv_logout = null;
    target.toolbarTitle = null;
    target.toolbarIvRight = null;
    target.toolbarTvRight = null;
    target.toolbar = null;
    target.llToolbar = null;
    target.multiStateView = null;
    target.tv_user_type = null;
    target.ll_clear_cache = null;
    target.tv_cache = null;
    target.ll_about = null;
    target.ll_sugg = null;
    target.ll_user = null;
    target.ll_service_center = null;
    target.ll_check = null;
    target.tv_check = null;
    target.ll_bind_bank = null;
    target.ll_user_type = null;
    target.ll_order = null;
    target.ll_coupon = null;
  }
}
