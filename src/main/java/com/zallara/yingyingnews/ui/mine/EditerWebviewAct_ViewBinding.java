/*
 * Binds fourteen view fields of EditerWebviewAct from a source view, by default the window's decor
 * view, and unbind nulls the same fourteen. Each lookup throws, naming the field, when the id is
 * absent from the layout or the view is not the expected class. A layout change must therefore
 * keep these ids and types. unbind throws if called twice, because target is nulled first.
 */
package com.zallara.yingyingnews.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.util.WrapContentHeightViewPager;

public class EditerWebviewAct_ViewBinding implements Unbinder {
  private EditerWebviewAct target;

  @UiThread
  public EditerWebviewAct_ViewBinding(EditerWebviewAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditerWebviewAct_ViewBinding(EditerWebviewAct target, View source) {
    this.target = target;

    target.llA = Utils.findRequiredViewAsType(source, R.id.ll_a, "field 'llA'", LinearLayout.class);
    target.iv_a = Utils.findRequiredViewAsType(source, R.id.iv_a, "field 'iv_a'", ImageView.class);
    target.ll_photo = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'll_photo'", LinearLayout.class);
    target.llAddLink = Utils.findRequiredViewAsType(source, R.id.ll_add_link, "field 'llAddLink'", LinearLayout.class);
    target.ll_emjoy = Utils.findRequiredViewAsType(source, R.id.ll_emjoy, "field 'll_emjoy'", LinearLayout.class);
    // The field name differs from its id: ll_emjoys is bound to R.id.rlEmotion, and that view must
    // be a LinearLayout.
    target.ll_emjoys = Utils.findRequiredViewAsType(source, R.id.rlEmotion, "field 'll_emjoys'", LinearLayout.class);
    // mContentView is found under R.id.llContent, not under an id that matches its name.
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'mContentView'", LinearLayout.class);
    target.home_emoji = Utils.findRequiredViewAsType(source, R.id.home_emoji, "field 'home_emoji'", LinearLayout.class);
    target.toolbarTvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
    target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
    target.ll_jp = Utils.findRequiredViewAsType(source, R.id.ll_jp, "field 'll_jp'", LinearLayout.class);
    // The emoji pager must be the project's WrapContentHeightViewPager class, or the lookup
    // throws.
    target.vpEmoji = Utils.findRequiredViewAsType(source, R.id.vp_emoji, "field 'vpEmoji'", WrapContentHeightViewPager.class);
    target.ll_editer_bottom = Utils.findRequiredViewAsType(source, R.id.ll_editer_bottom, "field 'll_editer_bottom'", LinearLayout.class);
    target.iv_emjoy = Utils.findRequiredViewAsType(source, R.id.iv_emjoy, "field 'iv_emjoy'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditerWebviewAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor assigned, so the activity keeps none of these views after
    // unbinding.
    target.llA = null;
    target.iv_a = null;
    target.ll_photo = null;
    target.llAddLink = null;
    target.ll_emjoy = null;
    target.ll_emjoys = null;
    target.mContentView = null;
    target.home_emoji = null;
    target.toolbarTvRight = null;
    target.tv_add = null;
    target.ll_jp = null;
    target.vpEmoji = null;
    target.ll_editer_bottom = null;
    target.iv_emjoy = null;
  }
}
