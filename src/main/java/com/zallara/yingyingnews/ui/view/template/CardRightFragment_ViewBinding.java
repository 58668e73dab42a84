/*
 * Performs the view lookups behind CardRightFragment's BindView fields: the constructor finds each
 * view in the inflated source by id and casts it to the field's type, and unbind clears the same
 * fields. findRequiredViewAsType throws when a view is missing or has another type, so the ids
 * here must match item_card_right.
 */
package com.zallara.yingyingnews.ui.view.template;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.zallara.yingyingnews.R;

public class CardRightFragment_ViewBinding implements Unbinder {
  private CardRightFragment target;

  @UiThread
  public CardRightFragment_ViewBinding(CardRightFragment target, View source) {
    this.target = target;

    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", QMUIRadiusImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ll_all = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'll_all'", LinearLayout.class);
    target.iv_bag = Utils.findRequiredViewAsType(source, R.id.iv_bag, "field 'iv_bag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardRightFragment target = this.target;
    // The target is cleared before the fields, so a second unbind call hits this check and throws
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUser = null;
    target.tvNickname = null;
    target.tvType = null;
    target.tvContent = null;
    target.ll_all = null;
    target.iv_bag = null;
  }
}
