/*
 * Binds HotCountryAct's @BindView fields to views in a given root, which defaults to the
 * activity's decor view. Each lookup goes through Utils.findRequiredView*, which throws if the id
 * is absent or the view has the wrong type. unbind clears the same fields and the stored target,
 * so the binding can be released only once.
 */
package com.zallara.yingyingnews.ui.home.activity;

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
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.util.discussionavatarview.DiscussionAvatarView;

public class HotCountryAct_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the binding as cleared.
   */
  private HotCountryAct target;

  @UiThread
  public HotCountryAct_ViewBinding(HotCountryAct target) {
    // Without an explicit root, the views are looked up in the whole window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotCountryAct_ViewBinding(HotCountryAct target, View source) {
    this.target = target;

    // The quoted field name appears only in the exception message when a lookup fails.
    target.imageview = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'imageview'", ImageView.class);
    target.sliTab = Utils.findRequiredViewAsType(source, R.id.sliTab, "field 'sliTab'", SlidingTabLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    // v_line is declared as a plain View, so it needs no type cast.
    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.tv_topicName = Utils.findRequiredViewAsType(source, R.id.tv_topicName, "field 'tv_topicName'", TextView.class);
    target.tv_favoriteCount = Utils.findRequiredViewAsType(source, R.id.tv_favoriteCount, "field 'tv_favoriteCount'", TextView.class);
    target.tv_coll = Utils.findRequiredViewAsType(source, R.id.tv_coll, "field 'tv_coll'", TextView.class);
    target.daview = Utils.findRequiredViewAsType(source, R.id.daview, "field 'daview'", DiscussionAvatarView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.llBj = Utils.findRequiredViewAsType(source, R.id.ll_bj, "field 'llBj'", LinearLayout.class);
    target.llGl = Utils.findRequiredViewAsType(source, R.id.ll_gl, "field 'llGl'", LinearLayout.class);
    target.llVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.ll_share = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'll_share'", LinearLayout.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotCountryAct target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the binding's references to the views; the activity must not touch
    // these views after unbind.
    target.imageview = null;
    target.sliTab = null;
    target.appbar = null;
    target.viewPager = null;
    target.toolbar = null;
    target.tv2 = null;
    target.v_line = null;
    target.ll_back = null;
    target.tv_topicName = null;
    target.tv_favoriteCount = null;
    target.tv_coll = null;
    target.daview = null;
    target.tv_desc = null;
    target.llBj = null;
    target.llGl = null;
    target.llVideo = null;
    target.ll_bottom = null;
    target.iv_back = null;
    target.ll_share = null;
    target.iv_share = null;
  }
}
