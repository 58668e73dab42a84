/*
 * Binds twenty-two views of an OrderDetailAct screen to its fields and sets them all back to null
 * on unbind. These cover status and timer text, the product image and names, price rows, order
 * number and time, the payment-type row and three bottom buttons. Every lookup is required, so the
 * source tree must contain each id with the matching view class. Binding and unbinding are
 * one-shot: a second unbind throws.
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

public class OrderDetailAct_ViewBinding implements Unbinder {
  private OrderDetailAct target;

  @UiThread
  public OrderDetailAct_ViewBinding(OrderDetailAct target) {
    // Searches from the decor view, so call it only after the activity's content view is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailAct_ViewBinding(OrderDetailAct target, View source) {
    // Kept so unbind can reach the same activity later; it is the only state this object holds.
    this.target = target;

    // Throws if tv_order_status is absent or not a TextView. The same holds for each line below,
    // with its own id and class.
    target.tv_order_status = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tv_order_status'", TextView.class);
    target.tv_timer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tv_timer'", TextView.class);
    // The view under iv_product must be a QMUIRadiusImageView; a plain ImageView with that id
    // fails the type check.
    target.iv_product = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'iv_product'", QMUIRadiusImageView.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.tv_prod_name = Utils.findRequiredViewAsType(source, R.id.tv_prod_name, "field 'tv_prod_name'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_all_price = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tv_all_price'", TextView.class);
    target.tv_create_order_time = Utils.findRequiredViewAsType(source, R.id.tv_create_order_time, "field 'tv_create_order_time'", TextView.class);
    target.tv_order_no = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tv_order_no'", TextView.class);
    target.tv_btn1 = Utils.findRequiredViewAsType(source, R.id.tv_btn1, "field 'tv_btn1'", TextView.class);
    target.tv_btn2 = Utils.findRequiredViewAsType(source, R.id.tv_btn2, "field 'tv_btn2'", TextView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.ll_pay_type = Utils.findRequiredViewAsType(source, R.id.ll_pay_type, "field 'll_pay_type'", LinearLayout.class);
    target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
    target.ll_store = Utils.findRequiredViewAsType(source, R.id.ll_store, "field 'll_store'", LinearLayout.class);
    target.ll_prod = Utils.findRequiredViewAsType(source, R.id.ll_prod, "field 'll_prod'", LinearLayout.class);
    target.tv_btn3 = Utils.findRequiredViewAsType(source, R.id.tv_btn3, "field 'tv_btn3'", TextView.class);
    target.ll_prod_price = Utils.findRequiredViewAsType(source, R.id.ll_prod_price, "field 'll_prod_price'", LinearLayout.class);
    target.tv_prod_price = Utils.findRequiredViewAsType(source, R.id.tv_prod_price, "field 'tv_prod_price'", TextView.class);
    target.ll_yh_price = Utils.findRequiredViewAsType(source, R.id.ll_yh_price, "field 'll_yh_price'", LinearLayout.class);
    target.tv_yh_price = Utils.findRequiredViewAsType(source, R.id.tv_yh_price, "field 'tv_yh_price'", TextView.class);
    target.ll_all = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'll_all'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind call fail at the check above.
    this.target = null;

    // Nulls each bound field so the activity no longer holds its views, and code that reads these
    // fields afterwards gets null.
    target.tv_order_status = null;
    target.tv_timer = null;
    target.iv_product = null;
    target.tv_shop_name = null;
    target.tv_prod_name = null;
    target.tv_price = null;
    target.tv_all_price = null;
    target.tv_create_order_time = null;
    target.tv_order_no = null;
    target.tv_btn1 = null;
    target.tv_btn2 = null;
    target.ll_bottom = null;
    target.ll_pay_type = null;
    target.tv_pay_type = null;
    target.ll_store = null;
    target.ll_prod = null;
    target.tv_btn3 = null;
    target.ll_prod_price = null;
    target.tv_prod_price = null;
    target.ll_yh_price = null;
    target.tv_yh_price = null;
    target.ll_all = null;
  }
}
