/*
 * Looks up five view fields of a SuggestionAct by resource id, with the decor view as the default
 * root, and nulls them on unbind. Every lookup throws if its view is missing or of another class.
 */
package com.zallara.yingyingnews.ui.mine.act;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallara.yingyingnews.R;

public class SuggestionAct_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; a null here makes a second unbind throw.
   */
  private SuggestionAct target;

  @UiThread
  public SuggestionAct_ViewBinding(SuggestionAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestionAct_ViewBinding(SuggestionAct target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarTvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestionAct target = this.target;
    // The check throws before any field is touched, so a repeated call changes nothing on the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbarTvRight = null;
    target.toolbar = null;
    target.etContent = null;
    target.tvCount = null;
  }
}
