/*
 * Binds eleven views of CompanyAct by resource id into the activity's fields: the toolbar parts,
 * the review list, the refresh layout and the three bottom actions with the collect icon. Binding
 * fails if any view is missing or of another type, and unbind() nulls the same fields. CompanyAct
 * reads these fields in initData and setListener, so binding has to come first; the header views
 * that CompanyAct inflates itself are not bound here.
 */
package com.zallara.yingyingnews.ui.publish;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallara.yingyingnews.R;

public class CompanyAct_ViewBinding implements Unbinder {
  private CompanyAct target;

  @UiThread
  public CompanyAct_ViewBinding(CompanyAct target) {
    // The decor view spans the whole window, so every id is searched for in the activity's full
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyAct_ViewBinding(CompanyAct target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarIvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_right, "field 'toolbarIvRight'", ImageView.class);
    target.toolbarTvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    target.llDp = Utils.findRequiredViewAsType(source, R.id.ll_dp, "field 'llDp'", LinearLayout.class);
    target.llColl = Utils.findRequiredViewAsType(source, R.id.ll_coll, "field 'llColl'", LinearLayout.class);
    // iv_coll is the collect icon whose background CompanyAct swaps between the collected and
    // uncollected images after detail loads and favorite responses.
    target.iv_coll = Utils.findRequiredViewAsType(source, R.id.iv_coll, "field 'iv_coll'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyAct target = this.target;
    // Unbinding twice throws, because target becomes null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbarIvRight = null;
    target.toolbarTvRight = null;
    target.toolbar = null;
    target.llToolbar = null;
    target.rvContent = null;
    target.smartRefresh = null;
    target.llBg = null;
    target.llDp = null;
    target.llColl = null;
    target.iv_coll = null;
  }
}
