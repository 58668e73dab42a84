/*
 * Binds the user-profile screen's views into the fields of a DarenUserAct and clears them again.
 * The two-argument constructor looks up each view by resource id under a root view and casts it to
 * its declared type. The one-argument form passes the activity window's decor view as that root.
 * Once bound, unbind() nulls every field it assigned, and the binder drops its own activity
 * reference. unbind() may be called only once.
 */
package com.zallara.yingyingnews.ui.mine.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallara.yingyingnews.R;

/**
 * Unbinder created for one DarenUserAct; the activity keeps it and calls unbind() when its views
 * should be released.
 */
public class DarenUserAct_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); null afterwards, which is how a repeated unbind is
   * detected.
   */
  private DarenUserAct target;

  @UiThread
  public DarenUserAct_ViewBinding(DarenUserAct target) {
    // Uses the whole window as the search root, so the activity's content view must already be set
    // before this runs, or the lookups below will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DarenUserAct_ViewBinding(DarenUserAct target, View source) {
    // Kept before the lookups so unbind() can later reach the same activity.
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class; the quoted field name appears in that error message.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarIvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_right, "field 'toolbarIvRight'", ImageView.class);
    target.toolbarTvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.sliTab = Utils.findRequiredViewAsType(source, R.id.sliTab, "field 'sliTab'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", QMUIRadiusImageView.class);
    target.tvFollowCount = Utils.findRequiredViewAsType(source, R.id.tv_followCount, "field 'tvFollowCount'", TextView.class);
    target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fansCount, "field 'tvFansCount'", TextView.class);
    target.tvFavoriteCount = Utils.findRequiredViewAsType(source, R.id.tv_favoriteCount, "field 'tvFavoriteCount'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.tvSignTip = Utils.findRequiredViewAsType(source, R.id.tv_signTip, "field 'tvSignTip'", TextView.class);
    target.tv_followed = Utils.findRequiredViewAsType(source, R.id.tv_followed, "field 'tv_followed'", TextView.class);
    // The field names and resource ids differ here: ll_followCount comes from R.id.ll_follow and
    // ll_fansCount from R.id.ll_fans, so renaming either id in the layout must be mirrored in
    // these two lines.
    target.ll_followCount = Utils.findRequiredViewAsType(source, R.id.ll_follow, "field 'll_followCount'", LinearLayout.class);
    target.ll_fansCount = Utils.findRequiredViewAsType(source, R.id.ll_fans, "field 'll_fansCount'", LinearLayout.class);
    target.ll_daren = Utils.findRequiredViewAsType(source, R.id.ll_daren, "field 'll_daren'", LinearLayout.class);
    target.tv_userinfo = Utils.findRequiredViewAsType(source, R.id.tv_userinfo, "field 'tv_userinfo'", TextView.class);
    target.iv_edit_name = Utils.findRequiredViewAsType(source, R.id.iv_edit_name, "field 'iv_edit_name'", ImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.ll_im = Utils.findRequiredViewAsType(source, R.id.ll_im, "field 'll_im'", LinearLayout.class);
    target.ll_store = Utils.findRequiredViewAsType(source, R.id.ll_store, "field 'll_store'", LinearLayout.class);
    target.ll_call_phone = Utils.findRequiredViewAsType(source, R.id.ll_call_phone, "field 'll_call_phone'", LinearLayout.class);
    // Last required view; all of these ids must exist in the one layout the activity inflates.
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the reference to a local and clears the member before nulling the views. A second
    // call then finds null and throws instead of silently running again.
    DarenUserAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is reset in the same order, so the activity holds no view
    // references after unbinding; a field added above needs a matching line here.
    target.toolbarTitle = null;
    target.toolbarIvRight = null;
    target.toolbarTvRight = null;
    target.toolbar = null;
    target.llToolbar = null;
    target.sliTab = null;
    target.viewPager = null;
    target.smartRefresh = null;
    target.ivUser = null;
    target.tvFollowCount = null;
    target.tvFansCount = null;
    target.tvFavoriteCount = null;
    target.tvAddr = null;
    target.tvSignTip = null;
    target.tv_followed = null;
    target.ll_followCount = null;
    target.ll_fansCount = null;
    target.ll_daren = null;
    target.tv_userinfo = null;
    target.iv_edit_name = null;
    target.tv_nickname = null;
    target.ll_bottom = null;
    target.ll_im = null;
    target.ll_store = null;
    target.ll_call_phone = null;
    target.appbar = null;
  }
}
