/*
 * Drives confirming and paying for one SKU, taken from the "skuId" intent extra. initData requests
 * "service.submit.init". That reply, like every gateway reply, comes back through updateView keyed
 * by the request name, and fills in the product, shop, prices and a preselected coupon. Coupon
 * choices made on MyCheckCouponAct come back through the RxBus handler and recompute the payable
 * amount. Pressing submit runs a fixed chain: service.submit, then pay.init, then a pay-way
 * dialog, then pay. After that Alipay or WXPay is launched and reports back through the
 * PayResultCallBack methods, which use the stored orderId.
 */
package com.zallara.yingyingnews.ui.product;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.google.gson.Gson;
import com.solvino.market.appcommon.utils.StringUtil;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.flux.stores.Store;
import com.zalbemex.common.utils.img.GlideUtils;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.CanUseCouponBean;
import com.zallara.yingyingnews.ui.bean.ConfrimOrderInitBean;
import com.zallara.yingyingnews.ui.bean.PayInitBean;
import com.zallara.yingyingnews.ui.bean.PayKeyBean;
import com.zallara.yingyingnews.ui.bean.ServiceSubmitBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.activity.PaySuccessAct;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.ui.mine.act.MyCheckCouponAct;
import com.zallara.yingyingnews.util.Alipay;
import com.zallara.yingyingnews.util.PayResultCallBack;
import com.zallara.yingyingnews.util.PayUtils;
import com.zallara.yingyingnews.util.WXPay;

import java.math.BigDecimal;
import java.util.HashMap;

@Router("page/confirmOrder")
public class ConfirmOrderAct extends BaseFluxActivity<HomeStore, HomeActions> implements PayResultCallBack {


    @BindView(R.id.iv_product)
    QMUIRadiusImageView iv_product;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.tv_prod_name)
    TextView tv_prod_name;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_all_price)
    TextView tv_all_price;
    @BindView(R.id.tv_all_pay_prices)
    TextView tv_all_pay_prices;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    @BindView(R.id.ll_all)
    LinearLayout ll_all;
    @BindView(R.id.ll_coupon)
    LinearLayout ll_coupon;
    @BindView(R.id.tv_juan)
    TextView tv_juan;
    @BindView(R.id.tv_pay_price)
    TextView tv_pay_price;
    /**
     * Null until the service.submit.init reply is parsed. The coupon handler checks it before
     * touching prices, because every payable amount is derived from its product net price.
     */
    ConfrimOrderInitBean orderInitBean;

    private String skuId;
    CanUseCouponBean canUseCouponBean;
    /**
     * Coupon number sent with service.submit, where "" means no coupon. It is set from the init
     * reply, then overwritten by each coupon event.
     */
    String couponId = "";
    /**
     * Holds the most recent instance that ran initData. It stays null until then, and again once
     * that instance is destroyed.
     */
    private static ConfirmOrderAct ins;

    /**
     * Returns the instance described on ins, which can be null.
     */
    public static ConfirmOrderAct getInstance() {
        return ins;
    }

    @Override
    public void onDestroy() {
        // Clears the static only while it still points at this instance, so destroying an older
        // screen does not drop a newer one that has already replaced it.
        if (ins == this) {
            ins = null;
        }
        super.onDestroy();
    }

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_confrim_order;
    }

    @Override
    public void initData(Bundle saveInstanceState) {
        ins = this;
        skuId = getIntent().getStringExtra("skuId");
        // Kept invisible but still taking up layout space until the init reply makes it visible,
        // so empty fields are never shown.
        ll_all.setVisibility(View.INVISIBLE);
        setup("确认订单", R.mipmap.res_ic_back, v -> finish());
        showLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("skuId", skuId);
        actionsCreator().gateway(this, "service.submit.init", map);
        // Only messages whose what is 1027 are handled, and their obj is cast to CanUseCouponBean.
        // Any exception from the cast or from parsing prices is swallowed, leaving the views as
        // they were.
        registerRxBus(message -> {
            // coupon picked on the coupon selection page
            if (1027 == message.what) {
                try {
                    if (orderInitBean != null) {
                        canUseCouponBean = (CanUseCouponBean) message.obj;
                        // A null bean or an empty coupon number means no coupon was picked, so
                        // couponId resets to "" and the full net price is shown.
                        if (canUseCouponBean != null && !TextUtils.isEmpty(canUseCouponBean.getCouponNo())) {
                            couponId = canUseCouponBean.getCouponNo();
                            tv_juan.setText("¥-" + canUseCouponBean.getCouponPrice());
                            tv_juan.setTextColor(Color.parseColor("#cc000000"));
                            // Each price goes through Double.toString before the BigDecimal
                            // subtraction, which avoids binary rounding noise. With net price
                            // "0.3" and coupon "0.1", plain double subtraction gives
                            // 0.19999999999999998, while the BigDecimal result is 0.2. A
                            // non-numeric price throws NumberFormatException, which the catch
                            // below absorbs.
                            BigDecimal b1 = new BigDecimal(Double.toString(Double.parseDouble(orderInitBean.getProduct().getNetPrice())));
                            BigDecimal b2 = new BigDecimal(Double.toString(Double.parseDouble(canUseCouponBean.getCouponPrice())));
                            tv_pay_price.setText("¥" + StringUtil.formartY(b1.subtract(b2).doubleValue()));
                            tv_all_pay_prices.setText("¥" + StringUtil.formartY(b1.subtract(b2).doubleValue()));
                        } else {
                            couponId = "";
                            tv_juan.setText("不使用优惠券");
                            tv_juan.setTextColor(Color.parseColor("#cc000000"));
                            tv_pay_price.setText("¥" + Double.parseDouble(orderInitBean.getProduct().getNetPrice()));
                            tv_all_pay_prices.setText("¥" + Double.parseDouble(orderInitBean.getProduct().getNetPrice()));
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    public void setListener() {
        // Each tap starts a new service.submit request. The loading view stays up until pay.init
        // answers or a gateway error arrives.
        click(tv_submit).subscribe(o -> {
            getServiceSubmit();
        });

    }

    private void getServiceSubmit() {
        showLoading();
        HashMap map = new HashMap();
        map.put("skuId", skuId);
        // Quantity is fixed at 1, which is why the unit net price also serves as the order total
        // on screen.
        map.put("buyNum", 1);
        map.put("buyComment", "");
        map.put("couponNo", "" + couponId);
        actionsCreator().gateway(this, "service.submit", map);
    }

    private void getPayInit(String orderId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        actionsCreator().gateway(this, "pay.init", map);
    }

    /**
     * Called from the pay-way dialog with the channel number matched to the chosen way. The reply
     * is handled under the "pay" case of updateView.
     */
    private void getPay(String orderId, String chennelNo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("channelNo", chennelNo);
        actionsCreator().gateway(this, "pay", map);
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        // Only code 200 replies are handled here. Failed requests arrive in onError(int, String,
        // String) instead.
        if (event.code == 200) {
            switch (event.url) {
                case "service.submit.init":
                    hideLoading();
                    ll_all.setVisibility(View.VISIBLE);
                    orderInitBean = new Gson().fromJson(event.data.toString(), ConfrimOrderInitBean.class);
                    // When at least one coupon is usable, the init reply's own coupon is
                    // preselected and subtracted. For example, net price "50" and coupon price 5.0
                    // give 45 before formatting. Here getCouponPrice is read as a number, unlike
                    // the text price in the coupon handler.
                    if (orderInitBean.getCouponCount() > 0) {
                        couponId = orderInitBean.getCoupon().getCouponNo();
                        tv_juan.setText("¥-" + StringUtil.formartY(orderInitBean.getCoupon().getCouponPrice()));
                        tv_juan.setTextColor(Color.parseColor("#cc000000"));
                        BigDecimal b1 = new BigDecimal(Double.toString(Double.parseDouble(orderInitBean.getProduct().getNetPrice())));
                        BigDecimal b2 = new BigDecimal(Double.toString(orderInitBean.getCoupon().getCouponPrice()));
                        tv_pay_price.setText("¥" + StringUtil.formartY(b1.subtract(b2).doubleValue()));
                        tv_all_pay_prices.setText("¥" + StringUtil.formartY(b1.subtract(b2).doubleValue()));
                        // Both branches open the coupon page with the skuId and the couponId
                        // current at tap time. The choice made there returns through the RxBus
                        // handler.
                        click(ll_coupon).subscribe(o -> {
                            startActivity(new Intent(mContext, MyCheckCouponAct.class).putExtra("skuId", "" + skuId)
                                    .putExtra("couponId", "" + couponId));
                        });
                    } else {
                        tv_juan.setText("暂无可用优惠劵");
                        couponId = "";
                        // The lighter-alpha text color marks the no-coupon-available state,
                        // against the darker color used whenever a coupon line applies.
                        tv_juan.setTextColor(Color.parseColor("#66000000"));
                        tv_pay_price.setText("¥" + StringUtil.formartY(Double.parseDouble(orderInitBean.getProduct().getNetPrice())));
                        tv_all_pay_prices.setText("¥" + StringUtil.formartY(Double.parseDouble(orderInitBean.getProduct().getNetPrice())));
                        click(ll_coupon).subscribe(o -> {
                            startActivity(new Intent(mContext, MyCheckCouponAct.class).putExtra("skuId", "" + skuId)
                                    .putExtra("couponId", "" + couponId));
                        });
                    }

                    GlideUtils.getInstance().loadImg(mContext, orderInitBean.getProduct().getThumbUrl(), iv_product);
                    tv_prod_name.setText("" + orderInitBean.getProduct().getProdName());
                    tv_price.setText("¥" + orderInitBean.getProduct().getNetPrice());
                    tv_all_price.setText("¥" + orderInitBean.getProduct().getNetPrice());
                    tv_shop_name.setText("" + orderInitBean.getShop().getShopName());
                    break;
                // No hideLoading here, because this reply immediately triggers pay.init, whose
                // handler hides the loading view.
                case "service.submit":
                    ServiceSubmitBean serviceSubmitBean = new Gson().fromJson(event.data.toString(), ServiceSubmitBean.class);
                    // Stored so that onSuccess and onDealing can pass it to PaySuccessAct after
                    // the payment SDK returns.
                    orderId = serviceSubmitBean.getOrderId();
                    getPayInit("" + serviceSubmitBean.getOrderId());

                    break;
                case "pay.init":
                    hideLoading();
                    PayInitBean payInitBean = new Gson().fromJson(event.data.toString(), PayInitBean.class);
                    // The dialog's click listener reads the static PayWayDialog.payWay: 1 picks
                    // the channel titled 支付宝支付 and 2 the one titled 微信支付. The loops keep the last
                    // match. If nothing matches, or payWay has another value, channelNo stays
                    // empty and only a toast is shown.
                    payWayDialog = new PayWayDialog(mContext, payInitBean, R.style.recharge_pay_dialog, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String channelNo = "";
                            switch (PayWayDialog.payWay) {
                                case 1:
                                    for (int i = 0; i < payInitBean.getChannels().size(); i++) {
                                        if ("支付宝支付".equals(payInitBean.getChannels().get(i).getChannelTitle())) {
                                            channelNo = payInitBean.getChannels().get(i).getChannelNo();
                                        }
                                    }
                                    break;
                                case 2:
                                    for (int i = 0; i < payInitBean.getChannels().size(); i++) {
                                        if ("微信支付".equals(payInitBean.getChannels().get(i).getChannelTitle())) {
                                            channelNo = payInitBean.getChannels().get(i).getChannelNo();
                                        }
                                    }
                                    break;
                            }
                            if (TextUtils.isEmpty(channelNo)) {
                                showToast("支付系统异常，支付渠道编号不能为空");
                            } else {
                                getPay("" + payInitBean.getOrderId(), channelNo);
                            }
                        }
                    });
                    payWayDialog.show();
                    break;
                case "pay":
                    PayKeyBean payKeyBean = new Gson().fromJson(event.data.toString(), PayKeyBean.class);
                    // PayWayDialog.payWay is read again when the reply arrives, so the SDK
                    // launched follows the way selected at that moment. Any value other than 1 or
                    // 2 launches nothing.
                    switch (PayWayDialog.payWay) {
                        case 1:
                            // Alipay receives only the payInfo string, with this activity as both
                            // the host and the result callback.
                            Alipay alipay = new Alipay(this, payKeyBean.getPayInfo(), this);
                            alipay.doPay();
                            break;
                        case 2:
                            // WXPay is initialised with the reply's appId, then given the whole
                            // PayKeyBean serialised to JSON by fastjson.
                            WXPay.init(this, payKeyBean.getAppId());
                            WXPay.getInstance().doPay(com.alibaba.fastjson.JSON.toJSONString(payKeyBean), this);
                            break;
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Gateway failure for any request. Hiding the loading view here is what ends the spinner when
     * service.submit, pay.init or pay fails.
     */
    @Override
    public void onError(int storecode, String url, String data) {
        super.onError(storecode, url, data);
        hideLoading();
    }

    String orderId;
    PayWayDialog payWayDialog;

    /**
     * Success and still-processing outcomes are handled the same way: both open PaySuccessAct with
     * index "3" and the stored orderId, then close this screen.
     */
    @Override
    public void onSuccess(int storecode) {
        Toast.makeText(getApplication(), "支付成功", Toast.LENGTH_SHORT).show();
        startActivity(new Intent(mContext, PaySuccessAct.class).putExtra("index", "3").putExtra("orderId", orderId));
        finish();
    }

    @Override
    public void onDealing(int storecode) {
        Toast.makeText(getApplication(), "支付处理中...", Toast.LENGTH_SHORT).show();
        startActivity(new Intent(mContext, PaySuccessAct.class).putExtra("index", "3").putExtra("orderId", orderId));
        finish();
    }

    /**
     * Payment failure reported by the SDK callback, a separate overload from the gateway onError.
     * PayUtils shows the message for the given codes.
     */
    @Override
    public void onError(int storecode, int error_code) {
        PayUtils.getInstance().showEerr(this, storecode, error_code);
    }

    /**
     * Cancelling keeps the screen open, and tapping submit again repeats the whole service.submit
     * chain.
     */
    @Override
    public void onCancel(int storecode) {
        Toast.makeText(getApplication(), "支付取消", Toast.LENGTH_SHORT).show();
    }

}
