/*
 * ButterKnife binding for MyAboutUsAct. The constructor looks up each bound id under a root view
 * and assigns the result to the activity's field, and unbind nulls the same eleven fields. unbind
 * can run once per binding; a second call throws.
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

import com.zallara.yingyingnews.R;

public class MyAboutUsAct_ViewBinding implements Unbinder {
  private MyAboutUsAct target;

  @UiThread
  public MyAboutUsAct_ViewBinding(MyAboutUsAct target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAboutUsAct_ViewBinding(MyAboutUsAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and puts the
    // quoted field name into the message.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarIvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_right, "field 'toolbarIvRight'", ImageView.class);
    target.toolbarTvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.llCpJs = Utils.findRequiredViewAsType(source, R.id.ll_cp_js, "field 'llCpJs'", LinearLayout.class);
    target.llCheckVersion = Utils.findRequiredViewAsType(source, R.id.ll_check_version, "field 'llCheckVersion'", LinearLayout.class);
    target.ivWx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'ivWx'", ImageView.class);
    target.ivCir = Utils.findRequiredViewAsType(source, R.id.iv_cir, "field 'ivCir'", ImageView.class);
    target.ivCopyLink = Utils.findRequiredViewAsType(source, R.id.iv_copy_link, "field 'ivCopyLink'", ImageView.class);
    target.tv_version_name = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tv_version_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAboutUsAct target = this.target;
    // A null target means unbind already ran, so a repeat call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    target.toolbarTitle = null;
    target.toolbarIvRight = null;
    target.toolbarTvRight = null;
    target.toolbar = null;
    target.llToolbar = null;
    target.llCpJs = null;
    target.llCheckVersion = null;
    target.ivWx = null;
    target.ivCir = null;
    target.ivCopyLink = null;
    target.tv_version_name = null;
  }
}
