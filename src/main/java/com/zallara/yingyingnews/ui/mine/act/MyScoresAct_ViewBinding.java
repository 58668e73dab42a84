/*
 * Wires six view fields of a MyScoresAct to the views with matching resource ids under a root
 * view, and clears them later. The one-argument constructor uses the activity window's decor view
 * as that root and hands off to the two-argument one. unbind nulls the same six fields and may run
 * only once, because the cleared target reference is what a second call checks.
 */
package com.zallara.yingyingnews.ui.mine.act;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallara.yingyingnews.R;

public class MyScoresAct_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind and is null afterwards, which marks the bindings as
   * released.
   */
  private MyScoresAct target;

  @UiThread
  public MyScoresAct_ViewBinding(MyScoresAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyScoresAct_ViewBinding(MyScoresAct target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another class under that id, makes the
    // ButterKnife utility throw with the field name in its message.
    target.sliTab = Utils.findRequiredViewAsType(source, R.id.sliTab, "field 'sliTab'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.ll_cz = Utils.findRequiredViewAsType(source, R.id.ll_cz, "field 'll_cz'", LinearLayout.class);
    target.toolbar_tv_right = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbar_tv_right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyScoresAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sliTab = null;
    target.viewPager = null;
    target.smartRefresh = null;
    target.tv_score = null;
    target.ll_cz = null;
    target.toolbar_tv_right = null;
  }
}
