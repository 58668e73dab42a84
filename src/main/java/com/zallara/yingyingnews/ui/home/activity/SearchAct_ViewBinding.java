/*
 * Binds SearchAct's annotated view fields from a root view and clears them again. The one-argument
 * constructor looks them up in the window's decor view. Every lookup is required, so a view id
 * missing from the layout fails immediately with the field name in the message. unbind clears each
 * bound field and may be called only once.
 */
package com.zallara.yingyingnews.ui.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbemex.common.utils.FlowTagLayout;
import com.zallara.yingyingnews.R;

public class SearchAct_ViewBinding implements Unbinder {
  private SearchAct target;

  @UiThread
  public SearchAct_ViewBinding(SearchAct target) {
    // Needs the activity's content view set first so the ids below resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchAct_ViewBinding(SearchAct target, View source) {
    this.target = target;

    target.etSearchTitle = Utils.findRequiredViewAsType(source, R.id.et_search_title, "field 'etSearchTitle'", EditText.class);
    target.llX = Utils.findRequiredViewAsType(source, R.id.ll_x, "field 'llX'", LinearLayout.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.tvDel = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tvDel'", TextView.class);
    target.hisTagLayout = Utils.findRequiredViewAsType(source, R.id.his_tag_layout, "field 'hisTagLayout'", FlowTagLayout.class);
    target.hotTagLayout = Utils.findRequiredViewAsType(source, R.id.hot_tag_layout, "field 'hotTagLayout'", FlowTagLayout.class);
    target.llHis = Utils.findRequiredViewAsType(source, R.id.ll_his, "field 'llHis'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAct target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind call throws here
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchTitle = null;
    target.llX = null;
    target.rlSearch = null;
    target.tvSearch = null;
    target.tvDel = null;
    target.hisTagLayout = null;
    target.hotTagLayout = null;
    target.llHis = null;
  }
}
