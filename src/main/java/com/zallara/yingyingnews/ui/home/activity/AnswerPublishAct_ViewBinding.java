/*
 * Connects each view field of AnswerPublishAct to its view in the layout and disconnects them
 * again. The one-argument constructor searches the window's decor view, while the two-argument one
 * searches a given root. Each lookup throws if the id is absent or the view has the wrong type, so
 * a layout change surfaces at bind time. unbind nulls every field so the activity no longer holds
 * its views.
 */
package com.zallara.yingyingnews.ui.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.irshulx.Editor;
import com.zallara.yingyingnews.R;

public class AnswerPublishAct_ViewBinding implements Unbinder {
  private AnswerPublishAct target;

  @UiThread
  public AnswerPublishAct_ViewBinding(AnswerPublishAct target) {
    // Uses the whole window as the search root, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerPublishAct_ViewBinding(AnswerPublishAct target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarTvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    // vLine is declared as a plain View, so this lookup skips the type check the other fields get.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.actionH1 = Utils.findRequiredViewAsType(source, R.id.action_h1, "field 'actionH1'", Button.class);
    target.actionH2 = Utils.findRequiredViewAsType(source, R.id.action_h2, "field 'actionH2'", Button.class);
    target.actionH3 = Utils.findRequiredViewAsType(source, R.id.action_h3, "field 'actionH3'", Button.class);
    target.actionBold = Utils.findRequiredViewAsType(source, R.id.action_bold, "field 'actionBold'", ImageButton.class);
    target.actionColor = Utils.findRequiredViewAsType(source, R.id.action_color, "field 'actionColor'", ImageButton.class);
    target.actionInsertImage = Utils.findRequiredViewAsType(source, R.id.action_insert_image, "field 'actionInsertImage'", ImageButton.class);
    target.actionErase = Utils.findRequiredViewAsType(source, R.id.action_erase, "field 'actionErase'", ImageButton.class);
    target.tools = Utils.findRequiredViewAsType(source, R.id.tools, "field 'tools'", HorizontalScrollView.class);
    target.editor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'editor'", Editor.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerPublishAct target = this.target;
    // The first call nulls target, so a second unbind throws instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbarTvRight = null;
    target.toolbar = null;
    target.et_title = null;
    target.vLine = null;
    target.actionH1 = null;
    target.actionH2 = null;
    target.actionH3 = null;
    target.actionBold = null;
    target.actionColor = null;
    target.actionInsertImage = null;
    target.actionErase = null;
    target.tools = null;
    target.editor = null;
  }
}
