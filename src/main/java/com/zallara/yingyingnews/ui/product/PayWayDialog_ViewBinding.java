/*
 * Connects the seven views of a PayWayDialog to its fields from the dialog's view tree and nulls
 * them on unbind, which may be called only once.
 */
package com.zallara.yingyingnews.ui.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallara.yingyingnews.R;

public class PayWayDialog_ViewBinding implements Unbinder {
  private PayWayDialog target;

  @UiThread
  public PayWayDialog_ViewBinding(PayWayDialog target) {
    // Takes the dialog window's decor view as root, so it finds the views only after
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayWayDialog_ViewBinding(PayWayDialog target, View source) {
    this.target = target;

    // Throws if tv_money is missing or not a TextView, and each following lookup applies the same
    // check.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
    target.llAlipay = Utils.findRequiredViewAsType(source, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
    target.ivWxpay = Utils.findRequiredViewAsType(source, R.id.iv_wxpay, "field 'ivWxpay'", ImageView.class);
    target.llWxPay = Utils.findRequiredViewAsType(source, R.id.ll_wx_pay, "field 'llWxPay'", LinearLayout.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.ll_x = Utils.findRequiredViewAsType(source, R.id.ll_x, "field 'll_x'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayWayDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first turns a repeated unbind into an IllegalStateException rather than
    // a silent second clear.
    this.target = null;

    target.tvMoney = null;
    target.ivAlipay = null;
    target.llAlipay = null;
    target.ivWxpay = null;
    target.llWxPay = null;
    target.tvSubmit = null;
    target.ll_x = null;
  }
}
