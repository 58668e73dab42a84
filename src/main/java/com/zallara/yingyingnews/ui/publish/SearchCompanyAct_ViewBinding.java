/*
 * Binds the six views of a SearchCompanyAct layout to the activity's fields and clears them in
 * unbind. The one-argument constructor uses the activity window's decor view as the search root,
 * while the two-argument one accepts any root and looks up each id, casting the view to the
 * field's type. ButterKnife's lookup throws if an id is missing or its view has another type.
 * unbind drops the reference to the activity and nulls all six fields, and it may run only once.
 */
package com.zallara.yingyingnews.ui.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.zallara.yingyingnews.R;

public class SearchCompanyAct_ViewBinding implements Unbinder {
  private SearchCompanyAct target;

  @UiThread
  public SearchCompanyAct_ViewBinding(SearchCompanyAct target) {
    // Searching from the decor view covers the whole window, so this form suits an activity whose
    // content view is already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCompanyAct_ViewBinding(SearchCompanyAct target, View source) {
    this.target = target;

    target.etSearchTitle = Utils.findRequiredViewAsType(source, R.id.et_search_title, "field 'etSearchTitle'", EditText.class);
    target.llX = Utils.findRequiredViewAsType(source, R.id.ll_x, "field 'llX'", LinearLayout.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCompanyAct target = this.target;
    // target is cleared before the fields so that a second unbind throws here rather than nulling
    // fields the activity may have bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchTitle = null;
    target.llX = null;
    target.rlSearch = null;
    target.tvSearch = null;
    target.multiStateView = null;
    target.rv_content = null;
  }
}
