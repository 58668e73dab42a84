/*
 * Connects ConfirmOrderAct's @BindView fields to views in a layout tree and detaches them again.
 * The constructors look up each id under the given root and assign the typed view to the matching
 * field. unbind nulls every one of those fields and may run only once.
 */
package com.zallara.yingyingnews.ui.product;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.zallara.yingyingnews.R;

public class ConfirmOrderAct_ViewBinding implements Unbinder {
  private ConfirmOrderAct target;

  @UiThread
  public ConfirmOrderAct_ViewBinding(ConfirmOrderAct target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderAct_ViewBinding(ConfirmOrderAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception mentioning the quoted field description when the
    // id is missing or the view has another type. A layout lacking any of these ids therefore
    // fails here rather than at first use.
    target.ll_all = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'll_all'", LinearLayout.class);
    target.iv_product = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'iv_product'", QMUIRadiusImageView.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.tv_prod_name = Utils.findRequiredViewAsType(source, R.id.tv_prod_name, "field 'tv_prod_name'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_all_price = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tv_all_price'", TextView.class);
    target.tv_all_pay_prices = Utils.findRequiredViewAsType(source, R.id.tv_all_pay_prices, "field 'tv_all_pay_prices'", TextView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    target.ll_coupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'll_coupon'", LinearLayout.class);
    target.tv_juan = Utils.findRequiredViewAsType(source, R.id.tv_juan, "field 'tv_juan'", TextView.class);
    target.tv_pay_price = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tv_pay_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderAct target = this.target;
    // target doubles as the bound flag. It is cleared before the fields, so a second unbind throws
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_all = null;
    target.iv_product = null;
    target.tv_shop_name = null;
    target.tv_prod_name = null;
    target.tv_price = null;
    target.tv_all_price = null;
    target.tv_all_pay_prices = null;
    target.tv_submit = null;
    target.ll_coupon = null;
    target.tv_juan = null;
    target.tv_pay_price = null;
  }
}
