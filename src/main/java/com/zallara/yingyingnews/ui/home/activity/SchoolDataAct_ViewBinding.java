/*
 * Looks up the seven views of SchoolDataAct, including its custom row container and CenterImage
 * background, and stores them in the activity's fields; unbind nulls them once. When only the
 * activity is given, the root is the window's decor view, so binding must come after the content
 * view is set.
 */
package com.zallara.yingyingnews.ui.home.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.view.MyLLAddViewOnLayoutView;
import com.zallara.yingyingnews.util.CenterImage;

public class SchoolDataAct_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind and doubles as the already-unbound marker.
   */
  private SchoolDataAct target;

  @UiThread
  public SchoolDataAct_ViewBinding(SchoolDataAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolDataAct_ViewBinding(SchoolDataAct target, View source) {
    this.target = target;

    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    // The cast target is the custom container class, so the layout view with this id must be that
    // class or a subclass of it.
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", MyLLAddViewOnLayoutView.class);
    target.ll_x = Utils.findRequiredViewAsType(source, R.id.ll_x, "field 'll_x'", LinearLayout.class);
    target.tv_name_cn = Utils.findRequiredViewAsType(source, R.id.tv_name_cn, "field 'tv_name_cn'", TextView.class);
    target.tv_name_en = Utils.findRequiredViewAsType(source, R.id.tv_name_en, "field 'tv_name_en'", TextView.class);
    target.iv_bag = Utils.findRequiredViewAsType(source, R.id.iv_bag, "field 'iv_bag'", CenterImage.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolDataAct target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the activity's references to the views.
    target.llMore = null;
    target.llAll = null;
    target.ll_x = null;
    target.tv_name_cn = null;
    target.tv_name_en = null;
    target.iv_bag = null;
    target.tv_title = null;
  }
}
