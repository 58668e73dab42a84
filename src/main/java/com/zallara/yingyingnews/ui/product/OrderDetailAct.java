/*
 * Shows one order fetched by the id in the launching Intent, and lets the user pay, cancel, review
 * or call the shop. Each server call goes out through actionsCreator().gateway with a method name
 * such as "order.detail" or "pay". The reply comes back in updateView, keyed by that same name in
 * event.url. The two bottom buttons are driven by their label text: updateView sets the labels
 * from the order status, and tagClickLis dispatches on the label clicked. The review is entered
 * over two popups that share this activity's fields (text, goods point, three ratings and the
 * photo lists), and submitting may first upload the photos. Payment runs pay.init, then a channel
 * dialog, then pay, then an Alipay or WeChat SDK call whose outcome comes back through the
 * PayResultCallBack methods.
 */
package com.zallara.yingyingnews.ui.product;

import android.Manifest;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.mzule.activityrouter.annotation.Router;
import com.google.gson.Gson;
import com.hedgehog.ratingbar.RatingBar;
import com.solvino.market.appcommon.utils.StringUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalbemex.base.app.RequestPermissionListener;
import com.zalbemex.base.utils.QnUploadHelper;
import com.zalbemex.base.utils.RxBusMessage;
import com.zalbemex.base.utils.RxBusUtil;
import com.zalbemex.base.utils.UploadType;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.flux.stores.Store;
import com.zalbemex.common.utils.ConvertUtils;
import com.zalbemex.common.utils.dialog.DialogUtil;
import com.zalbemex.common.utils.img.GlideUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.OrderDetailBean;
import com.zallara.yingyingnews.ui.bean.PayInitBean;
import com.zallara.yingyingnews.ui.bean.PayKeyBean;
import com.zallara.yingyingnews.ui.bean.ReviewDetailBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.activity.PaySuccessAct;
import com.zallara.yingyingnews.ui.home.activity.h5.OrganPageDetailActs;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.ui.mine.adapter.AddOrderCommAdapter;
import com.zallara.yingyingnews.util.Alipay;
import com.zallara.yingyingnews.util.MyTools;
import com.zallara.yingyingnews.util.PayResultCallBack;
import com.zallara.yingyingnews.util.PayUtils;
import com.zallara.yingyingnews.util.WXPay;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 订单详情
 */
@Router("page/orderDetail")
public class OrderDetailAct extends BaseFluxActivity<HomeStore, HomeActions> implements PayResultCallBack, RequestPermissionListener, AddOrderCommAdapter.Operation {
    @BindView(R.id.ll_all)
    LinearLayout ll_all;
    @BindView(R.id.tv_order_status)
    TextView tv_order_status;
    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;
    @BindView(R.id.ll_yh_price)
    LinearLayout ll_yh_price;
    @BindView(R.id.tv_yh_price)
    TextView tv_yh_price;
    @BindView(R.id.tv_prod_price)
    TextView tv_prod_price;
    @BindView(R.id.ll_prod_price)
    LinearLayout ll_prod_price;
    @BindView(R.id.tv_timer)
    TextView tv_timer;
    @BindView(R.id.iv_product)
    QMUIRadiusImageView iv_product;
    @BindView(R.id.tv_prod_name)
    TextView tv_prod_name;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_all_price)
    TextView tv_all_price;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.tv_create_order_time)
    TextView tv_create_order_time;
    @BindView(R.id.tv_order_no)
    TextView tv_order_no;
    @BindView(R.id.tv_btn1)
    TextView tv_btn1;
    @BindView(R.id.tv_btn2)
    TextView tv_btn2;
    @BindView(R.id.tv_btn3)
    TextView tv_btn3;
    @BindView(R.id.ll_prod)
    LinearLayout ll_prod;
    @BindView(R.id.ll_store)
    LinearLayout ll_store;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_pay_type)
    LinearLayout ll_pay_type;
    /**
     * Order id read from the "orderId" Intent extra in initData; every order request and both the
     * payment-success screen and the content list are keyed by it.
     */
    private String orderId;
    /**
     * Last parsed "order.detail" reply; the click handlers, the phone dialog and the review submit
     * all read the shop and goods from it, so they rely on a detail load having succeeded first.
     */
    OrderDetailBean orderDetailBean;
    /**
     * Pending-payment countdown; it is cancelled before a new one is made on each reload and again
     * in onDestroy, so only one ticks at a time.
     */
    CountDownTimer countDownTimer;
    /**
     * Review text captured when the first popup's next button is pressed, and the goods point
     * picked by one of three radio buttons ("1", "2" or "3"); showPopupWindow resets both to empty
     * strings.
     */
    private String articleContent, goodsPoint = "1";
    /**
     * Star ratings from the second popup, stored as whole numbers; 0 means not yet rated, and
     * isEnable needs all three non-zero.
     */
    private int descPoints = 0;
    private int attitudePoints = 0;
    private int quantityPoint = 0;
    /**
     * Adapter data for the photo grid: picked local paths plus a trailing empty string as the
     * add-photo slot while fewer than three entries exist.
     */
    private List<String> photoBeanList;
    /**
     * Only the real picked paths, without the placeholder; its size is the number of uploads the
     * submit must wait for.
     */
    private ArrayList<String> tempPhotoBeanList;
    /**
     * Uploaded picture entries collected by qiniuUpload; the comment is sent once this list is as
     * long as tempPhotoBeanList.
     */
    private List<ReviewDetailBean.ArticleDetailBean.BbsArticlePicDOListBean> paremsBeanList;
    AddOrderCommAdapter addOrderCommAdapter;
    /**
     * First popup (text and goods point) and second popup (ratings and submit); both are dismissed
     * together after a successful "goods.comment" reply.
     */
    PopupWindow popupWindow, popupWindow2;
    /**
     * Static handle to the live instance, set in initData and cleared in onDestroy only when it
     * still points to this activity.
     */
    private static OrderDetailAct ins;
    /**
     * Channel picker built from the "pay.init" reply; the pay-way value it holds is read in its
     * confirm handler and again when the "pay" reply arrives.
     */
    PayWayDialog payWayDialog;

    /**
     * Returns the instance most recently created, or null once that instance is destroyed.
     */
    public static OrderDetailAct getInstance() {
        return ins;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_order_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Published before any request so getInstance works while the detail is loading.
        ins = this;
        final OrderDetailAct act = this;
        // Content stays hidden until the first "order.detail" reply is rendered, so no empty or
        // half-filled fields show.
        ll_all.setVisibility(View.INVISIBLE);
        setup("订单详情", R.mipmap.res_ic_back, v -> act.finish());
        orderId = getIntent().getStringExtra("orderId");
        getOrderDetail();
        // A bus message with code 1011 from elsewhere in the app makes this screen reload the
        // order.
        registerRxBus(message -> {
            if (1011 == message.what) {
                act.getOrderDetail();
            }
        });
    }

    @Override
    public void setListener() {
        final OrderDetailAct act = this;
        // Both buttons pass their current label rather than a fixed action, because updateView
        // relabels them per order status.
        click(tv_btn1).subscribe(aVoid -> tagClickLis(act.tv_btn1.getText().toString()));
        click(tv_btn2).subscribe(aVoid -> tagClickLis(act.tv_btn2.getText().toString()));
        // The third button calls the shop; the dialog is built only after CALL_PHONE is granted,
        // under request code 1000, and any exception during the request is swallowed.
        click(tv_btn3).subscribe(aVoid -> {
            try {
                // This anonymous listener is separate from the activity's own onPermissionGranted,
                // which opens the photo picker instead.
                act.requestPermission(new RequestPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        View view = LayoutInflater.from(act.mContext).inflate(R.layout.dialog_phone, null);
                        Dialog phoneDialog = DialogUtil.getDialog(act.mContext, view, Gravity.CENTER, false);
                        final TextView tv_phone = view.findViewById(R.id.tv_phone);
                        // The prompt shows the phone number and the call Intent dials that same
                        // number directly once the call button is pressed.
                        tv_phone.setText("是否拨打 " + act.orderDetailBean.getShopInfo().getPhone());
                        phoneDialog.show();
                        final TextView tv_call = view.findViewById(R.id.tv_call);
                        final TextView tv_exit = view.findViewById(R.id.tv_exit);
                        act.click(tv_call).subscribe(aVoid1 -> {
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + act.orderDetailBean.getShopInfo().getPhone()));//直接拨打
                            act.mContext.startActivity(intent);
                            phoneDialog.dismiss();
                        });
                        act.click(tv_exit).subscribe(aVoid1 -> phoneDialog.dismiss());
                    }
                }, 1000, Manifest.permission.CALL_PHONE);
            } catch (Exception ignored) {
            }
        });
    }

    /**
     * Maps a button label to its action; a label not listed here does nothing.
     */
    private void tagClickLis(String type) {
        switch (type) {
            case "立即支付":
                // Pay now: asks the server for the available channels, and the reply opens
                // PayWayDialog.
                getPayInit(orderId + "");
                break;
            case "取消订单":
                // Cancel order: the server request is sent only after the positive button of the
                // confirm dialog.
                DialogUtil.createAlertDialog(mContext, "提示", "确认取消该订单?", "确认", "取消", true, new DialogUtil.DialogButtonClickListener() {
                    @Override
                    public void onPositiveButtonClick(QMUIDialog qmuiDialog) {
                        qmuiDialog.dismiss();
                        orderCancel(orderId + "");
                    }

                    @Override
                    public void onNegativeButtonClick(QMUIDialog qmuiDialog) {
                        qmuiDialog.dismiss();
                    }
                });
                break;
            case "评价":
                // Review: opens the first of the two review popups over the whole content view.
                showPopupWindow(ll_all);
                break;
            case "查看内容":
                // View content: opens the resource list for this order with article type "9".
                startActivity(new Intent(mContext, ResoureListAct.class).putExtra("articleType", "9").putExtra("orderId", orderId + ""));
                break;
        }
    }

    /**
     * Sends the cancel; its reply shows a toast, reloads the order and posts bus code 1028.
     */
    private void orderCancel(String orderId) {
        showLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        actionsCreator().gateway(this, "order.cancel", map);
    }

    private void getPayInit(String orderId) {
        showLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        actionsCreator().gateway(this, "pay.init", map);
    }

    /**
     * Requests the payment parameters for the chosen channel number; the reply is handled by the
     * "pay" branch of updateView.
     */
    private void getPay(String orderId, String channel_no) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("channelNo", channel_no);
        actionsCreator().gateway(this, "pay", map);
    }

    private void getOrderDetail() {
        // Hides the content again on each reload, and updateView makes it visible when the reply
        // is parsed.
        ll_all.setVisibility(View.INVISIBLE);
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        actionsCreator().gateway(this, "order.detail", map);
    }

    /**
     * Handles each store reply by its method name. Only code 200 replies are acted on, and any
     * exception thrown while rendering or parsing is swallowed.
     */
    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        super.updateView(event);
        try {
            if (event.code == 200) {
                switch (event.url) {
                    case "order.detail":
                        // The price rows are made visible again on every load in case a previous
                        // render changed them.
                        ll_all.setVisibility(View.VISIBLE);
                        ll_prod_price.setVisibility(View.VISIBLE);
                        ll_yh_price.setVisibility(View.VISIBLE);
                        tv_prod_price.setVisibility(View.VISIBLE);
                        tv_yh_price.setVisibility(View.VISIBLE);
                        orderDetailBean = new Gson().fromJson(event.data.toString(), OrderDetailBean.class);
                        // The promotion amount is shown as a discount with a leading minus sign,
                        // while the goods price uses only the first goods entry.
                        tv_yh_price.setText("-¥" + orderDetailBean.getOrder().getPromotionAmount() + "");
                        tv_prod_price.setText("¥" + StringUtil.formartY(orderDetailBean.getOrder().getGoods().get(0).getFinalPrice()));
                        final OrderDetailAct act = this;
                        // These click handlers are subscribed on every detail reply and read
                        // orderDetailBean when clicked, so they use the latest order.
                        click(ll_store).subscribe(aVoid -> {
                            if (act.orderDetailBean.getShopInfo() != null) {
                                act.startActivity(new Intent(act.mContext, OrganPageDetailActs.class).putExtra("companyNo", act.orderDetailBean.getShopInfo().getCompanyNo()).putExtra("organType", act.orderDetailBean.getShopInfo().getOrganType() + ""));
                            }
                        });
                        click(ll_prod).subscribe(aVoid -> act.startActivity(new Intent(act.mContext, GoodsDetailActs.class).putExtra("skuId", act.orderDetailBean.getOrder().getGoods().get(0).getItemId() + "")));
                        // Status drives the label text and button layout: 0 cancelled, 1 awaiting
                        // payment, 2 paid, 3 and 6 refunded, 10 completed; other values leave the
                        // status and buttons as they were.
                        switch (orderDetailBean.getOrder().getStatus()) {
                            case 0:
                                tv_order_status.setText("已取消");
                                tv_timer.setVisibility(View.GONE);
                                ll_bottom.setVisibility(View.GONE);
                                break;
                            case 1:
                                tv_order_status.setText("待支付");
                                tv_btn1.setText("立即支付");
                                tv_btn1.setBackgroundResource(R.drawable.res_bg_fae204_r4);
                                tv_btn2.setText("取消订单");
                                tv_btn2.setBackgroundResource(R.drawable.res_bg_cc000000_to_ffffff_r4);
                                tv_timer.setVisibility(View.VISIBLE);
                                // A reload while still unpaid would otherwise leave the old timer
                                // running beside the new one.
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                }
                                // Time left to pay is the server's pay deadline minus the server's
                                // current time, in milliseconds, so the device clock is not used.
                                long max = orderDetailBean.getOrder().getPayEndTime() - orderDetailBean.getOrder().getCurrentTime();
                                if (max > 0) {
                                    // Ticks once a second; if no time is left the countdown is
                                    // hidden instead.
                                    countDownTimer = new CountDownTimer(max, 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            try {
                                                // Converts to whole seconds and splits into hours,
                                                // minutes and seconds; 3725000 ms becomes 3725 s,
                                                // hour 1, minute 125/60=2, second 125%60=5, shown as
                                                // "01:02:05".
                                                millisUntilFinished = millisUntilFinished / 1000;
                                                StringBuffer sb = new StringBuffer();
                                                long hour = millisUntilFinished / 3600;
                                                sb.append((hour < 10 ? "0" + hour : "" + hour) + ":");
                                                long minute = (millisUntilFinished % 3600) / 60;
                                                sb.append((minute < 10 ? "0" + minute : "" + minute) + ":");
                                                long second = (millisUntilFinished % 3600) % 60;
                                                sb.append(second < 10 ? "0" + second : "" + second);
                                                tv_timer.setText("订单将于" + sb.toString() + "后取消");
                                            } catch (Exception ignored) {
                                            }
                                        }

                                        @Override
                                        public void onFinish() {
                                            // The order is not reloaded when the countdown ends;
                                            // only the countdown text is hidden.
                                            tv_timer.setVisibility(View.GONE);
                                        }
                                    }.start();
                                } else {
                                    tv_timer.setVisibility(View.GONE);
                                }
                                break;
                            case 2:
                                tv_order_status.setText("支付成功");
                                // A paid order shows the payment channel and the call-shop button.
                                ll_pay_type.setVisibility(View.VISIBLE);
                                tv_pay_type.setText(orderDetailBean.getOrder().getPayChannel() + "");
                                tv_btn3.setVisibility(View.VISIBLE);
                                tv_timer.setVisibility(View.GONE);
                                // Review flag 0 means no review yet: the first button becomes
                                // review, and order types 4 and 6 also get view content on the
                                // second button. With a review present, those types get only view
                                // content on the first button, and the second is hidden.
                                if (orderDetailBean.getOrder().getReviewFlag() == 0) {
                                    tv_btn1.setText("评价");
                                    tv_btn1.setBackgroundResource(R.drawable.res_bg_fae204_r4);
                                    tv_btn1.setVisibility(View.VISIBLE);
                                    if (orderDetailBean.getOrder().getNumOrderType() == 4 || orderDetailBean.getOrder().getNumOrderType() == 6) {
                                        tv_btn2.setText("查看内容");
                                        tv_btn2.setVisibility(View.VISIBLE);
                                        tv_btn2.setBackgroundResource(R.drawable.res_bg_cc000000_to_ffffff_r4);
                                    } else {
                                        tv_btn2.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (orderDetailBean.getOrder().getNumOrderType() == 4 || orderDetailBean.getOrder().getNumOrderType() == 6) {
                                        tv_btn1.setText("查看内容");
                                        tv_btn1.setVisibility(View.VISIBLE);
                                        tv_btn1.setBackgroundResource(R.drawable.res_bg_fae204_r4);
                                    } else {
                                        tv_btn1.setVisibility(View.GONE);
                                    }
                                    tv_btn2.setVisibility(View.GONE);
                                }
                                break;
                            case 3:
                                tv_order_status.setText("已退款");
                                tv_timer.setVisibility(View.GONE);
                                ll_bottom.setVisibility(View.GONE);
                                break;
                            // Status 6 is rendered the same as 3.
                            case 6:
                                tv_order_status.setText("已退款");
                                tv_timer.setVisibility(View.GONE);
                                ll_bottom.setVisibility(View.GONE);
                                break;
                            case 10:
                                tv_order_status.setText("已完成");
                                // Completed orders get the same channel row, call button and
                                // button rules as paid orders.
                                ll_pay_type.setVisibility(View.VISIBLE);
                                tv_btn3.setVisibility(View.VISIBLE);
                                tv_pay_type.setText(orderDetailBean.getOrder().getPayChannel() + "");
                                tv_timer.setVisibility(View.GONE);
                                if (orderDetailBean.getOrder().getReviewFlag() == 0) {
                                    tv_btn1.setText("评价");
                                    tv_btn1.setBackgroundResource(R.drawable.res_bg_fae204_r4);
                                    tv_btn1.setVisibility(View.VISIBLE);
                                    if (orderDetailBean.getOrder().getNumOrderType() == 4 || orderDetailBean.getOrder().getNumOrderType() == 6) {
                                        tv_btn2.setText("查看内容");
                                        tv_btn2.setVisibility(View.VISIBLE);
                                        tv_btn2.setBackgroundResource(R.drawable.res_bg_cc000000_to_ffffff_r4);
                                    } else {
                                        tv_btn2.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (orderDetailBean.getOrder().getNumOrderType() == 4 || orderDetailBean.getOrder().getNumOrderType() == 6) {
                                        tv_btn1.setText("查看内容");
                                        tv_btn1.setVisibility(View.VISIBLE);
                                        tv_btn1.setBackgroundResource(R.drawable.res_bg_fae204_r4);
                                    } else {
                                        tv_btn1.setVisibility(View.GONE);
                                    }
                                    tv_btn2.setVisibility(View.GONE);
                                }
                                break;
                        }
                        // Goods image, name and unit price come from the first goods entry, and
                        // the total is the order amount.
                        GlideUtils.getInstance().loadImg(mContext, orderDetailBean.getOrder().getGoods().get(0).getPicUrl(), iv_product);
                        tv_prod_name.setText(orderDetailBean.getOrder().getGoods().get(0).getItemName() + "");
                        tv_price.setText("¥" + orderDetailBean.getOrder().getGoods().get(0).getFinalPrice());
                        tv_all_price.setText("¥" + orderDetailBean.getOrder().getAmount());
                        tv_shop_name.setText(orderDetailBean.getShopInfo().getShopName() + "");
                        tv_create_order_time.setText(orderDetailBean.getOrder().getCreateTime() + "");
                        tv_order_no.setText(orderDetailBean.getOrder().getOrderId() + "");
                        break;
                    // After a cancel the order is reloaded to pick up its new status, and bus code
                    // 1028 is posted for other listeners.
                    case "order.cancel":
                        showToast("取消成功");
                        getOrderDetail();
                        RxBusUtil.getIntanceBus().post(new RxBusMessage(1028));
                        break;
                    // Opens the channel dialog with the channels from the reply; the confirm
                    // handler below maps the chosen pay way to a channel number.
                    case "pay.init":
                        hideLoading();
                        final PayInitBean payInitBean = new Gson().fromJson(event.data.toString(), PayInitBean.class);
                        payWayDialog = new PayWayDialog(mContext, payInitBean, R.style.recharge_pay_dialog, 1, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String channelNo = "";
                                // Pay way 1 picks the channel titled "支付宝支付" (Alipay) and 2 the
                                // one titled "微信支付" (WeChat Pay); if several share the title, the
                                // last one in the list wins.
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
                                // No matching channel leaves the number empty, and only a toast is
                                // shown.
                                if (TextUtils.isEmpty(channelNo))
                                    showToast("支付系统异常，支付渠道编号不能为空");
                                else
                                    getPay(payInitBean.getOrderId() + "", channelNo);
                            }
                        });
                        payWayDialog.show();
                        break;
                    // The pay-way value chosen in the dialog is read again here to decide which
                    // SDK gets the parameters.
                    case "pay":
                        PayKeyBean payKeyBean = new Gson().fromJson(event.data.toString(), PayKeyBean.class);
                        switch (PayWayDialog.payWay) {
                            case 1:
                                // Alipay gets the pay info string and this activity as the result
                                // callback.
                                new Alipay(this, payKeyBean.getPayInfo(), this).doPay();
                                break;
                            case 2:
                                // WeChat is initialised with the app id from the reply, then given
                                // the whole reply as JSON, again with this activity as callback.
                                WXPay.init(this, payKeyBean.getAppId());
                                WXPay.getInstance().doPay(JSON.toJSONString(payKeyBean), this);
                                break;
                        }
                        break;
                    case "goods.comment":
                        hideLoading();
                        showToast("评价成功");
                        // Both review popups are closed before the reload so the refreshed buttons
                        // are visible.
                        popupWindow2.dismiss();
                        popupWindow.dismiss();
                        getOrderDetail();
                        RxBusUtil.getIntanceBus().post(new RxBusMessage(1028));
                        break;
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so it does not tick into a destroyed view.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Another instance may already have taken the static slot; clearing it only when it is
        // this one keeps the newer instance reachable.
        if (ins == this) {
            ins = null;
        }
        super.onDestroy();
    }

    //支付回调---------------------------------------------------------------------------------------
    @Override
    public void onSuccess(int bizPayNo) {
        // Success and still-processing both open the pay-success screen for this order with index
        // "3" and close this screen.
        Toast.makeText(this.getApplication(), "支付成功", Toast.LENGTH_SHORT).show();
        startActivity(new Intent(mContext, PaySuccessAct.class).putExtra("index", "3").putExtra("orderId", orderId));
        finish();
    }

    @Override
    public void onDealing(int resultCode) {
        Toast.makeText(this.getApplication(), "支付处理中...", Toast.LENGTH_SHORT).show();
        startActivity(new Intent(mContext, PaySuccessAct.class).putExtra("index", "3").putExtra("orderId", orderId));
        finish();
    }

    @Override
    public void onError(int code, int resultCode) {
        PayUtils.getInstance().showEerr(this, code, resultCode);
    }

    @Override
    public void onCancel(int err) {
        // A cancelled payment only shows a toast and keeps this screen open, so the user can pay
        // again.
        Toast.makeText(this.getApplication(), "支付取消", Toast.LENGTH_SHORT).show();
    }
    //支付回调---------------------------------------------------------------------------------------

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results with request code 909 and RESULT_OK are handled.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 909:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Drops the last entry, taken to be the empty add-photo slot, before appending
                    // the new paths.
                    if (photoBeanList.size() > 0) {
                        photoBeanList.remove(photoBeanList.size() - 1);
                    }
                    for (int i = 0; i < selectList.size(); i++) {
                        LocalMedia media = selectList.get(i);
                        String path;
                        // Uses the compressed path when the picker compressed the image, otherwise
                        // the cut path.
                        if (media.isCompressed()) {
                            path = media.getCompressPath();
                        } else {
                            path = media.getCutPath();
                        }
                        photoBeanList.add(path);
                        tempPhotoBeanList.add(path);
                    }
                    // The add slot returns only while fewer than three entries exist; [""] plus
                    // two picks gives [p1, p2, ""], and a third pick gives [p1, p2, p3] with no
                    // slot.
                    if (photoBeanList.size() < 3) photoBeanList.add("");
                    addOrderCommAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Sends one review with the picture list as JSON (or an empty string), the three ratings and
     * goods point as strings, the shop's company number and the order's goods as JSON.
     */
    private void addComment(String contentStr, String resourceStr, String descPoint, String attitudePoint, String quantityPoint, String authenticPoint, String articleType, String orderId, String companyNo, String serviceItems) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("commentContent", contentStr);
        map.put("piclist", resourceStr);
        map.put("descPoint", descPoint);
        map.put("attitudePoint", attitudePoint);
        map.put("quantityPoint", quantityPoint);
        map.put("goodsPoint", authenticPoint);
        map.put("articleType", articleType);
        map.put("orderId", orderId);
        map.put("companyNo", companyNo);
        map.put("serviceItems", serviceItems);
        actionsCreator().gateway(this, "goods.comment", map);
    }

    /**
     * Photo grid of the first popup; delPhoto re-attaches the adapter to it after a removal.
     */
    RecyclerView rvBottom;

    /**
     * Opens the first review popup and starts a fresh review: text, goods point and both photo
     * lists are reset, and the grid starts with only the add slot.
     */
    private void showPopupWindow(View view) {
        articleContent = "";
        goodsPoint = "";
        photoBeanList = new ArrayList<>();
        tempPhotoBeanList = new ArrayList<>();
        LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_product_comm, null);
        RelativeLayout rel_back = layout.findViewById(R.id.rel_back);
        TextView tv_next = layout.findViewById(R.id.tv_next);
        RadioButton button1 = layout.findViewById(R.id.button1);
        RadioButton button2 = layout.findViewById(R.id.button2);
        RadioButton button3 = layout.findViewById(R.id.button3);
        rvBottom = layout.findViewById(R.id.rv_bottom);
        EditText et_content = layout.findViewById(R.id.et_content);
        // Full-screen and focusable, so the text field can take input.
        popupWindow = new PopupWindow(layout, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        // The grid has three columns and no vertical scrolling, matching the three-photo limit.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvBottom.setLayoutManager(layoutManager);
        photoBeanList.add("");
        addOrderCommAdapter = new AddOrderCommAdapter(photoBeanList);
        addOrderCommAdapter.setOperation(this);
        rvBottom.setAdapter(addOrderCommAdapter);
        final OrderDetailAct act = this;
        // Picking any of the three radio buttons enables and highlights the next button and stores
        // its point value.
        button1.setOnClickListener(v -> {
            tv_next.setBackgroundResource(R.drawable.res_bg_fae204_r4);
            tv_next.setEnabled(true);
            tv_next.setTextColor(Color.parseColor("#333333"));
            act.goodsPoint = "1";
        });
        button2.setOnClickListener(v -> {
            tv_next.setBackgroundResource(R.drawable.res_bg_fae204_r4);
            tv_next.setEnabled(true);
            tv_next.setTextColor(Color.parseColor("#333333"));
            act.goodsPoint = "2";
        });
        button3.setOnClickListener(v -> {
            tv_next.setBackgroundResource(R.drawable.res_bg_fae204_r4);
            tv_next.setEnabled(true);
            tv_next.setTextColor(Color.parseColor("#333333"));
            act.goodsPoint = "3";
        });
        rel_back.setOnClickListener(v -> act.popupWindow.dismiss());
        // Next saves the typed text and opens the second popup on top of this one, which stays
        // open underneath.
        click(tv_next).subscribe(aVoid1 -> {
            act.articleContent = et_content.getText().toString();
            act.showPopupWindow2(act.ll_all);
        });
        popupWindow.setTouchable(true);
        // Dims the activity window to 40% alpha while the popup is up; the dismiss listener
        // restores full alpha.
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                final WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        // Returning false lets touches reach the popup normally.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // A background drawable is set so the outside-touch setting takes effect and a touch
        // outside dismisses the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        fitPopupWindowOverStatusBar(true, popupWindow);
        popupWindow.setAnimationStyle(R.style.AnimationActivity);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Opens the second review popup with three star ratings and the submit button, which stays
     * disabled until isEnable holds.
     */
    private void showPopupWindow2(View view) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_product_comm2, null);
        RelativeLayout rel_back = layout.findViewById(R.id.rel_back);
        RatingBar ratingbar_desc_point = layout.findViewById(R.id.ratingbar_desc_point);
        TextView tv_desc_point = layout.findViewById(R.id.tv_desc_point);
        RatingBar ratingbar_attitude_point = layout.findViewById(R.id.ratingbar_attitude_point);
        TextView tv_attitude_point = layout.findViewById(R.id.tv_attitude_point);
        RatingBar ratingbar_quantity_point = layout.findViewById(R.id.ratingbar_quantity_point);
        TextView tv_quantity_point = layout.findViewById(R.id.tv_quantity_point);
        TextView tv_submit = layout.findViewById(R.id.tv_submit);
        popupWindow2 = new PopupWindow(layout, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        tv_submit.setEnabled(false);
        ratingbar_desc_point.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                ratingbar_desc_point.setStar(RatingCount);
                // The rating is truncated to an int for submission, so 3.5 stars is sent as 3,
                // while the label shows "3.5分".
                OrderDetailAct.this.descPoints = (int) RatingCount;
                tv_desc_point.setText(RatingCount + "分");
                // Submit is enabled only once all three ratings are non-zero, and nothing here
                // disables it again.
                if (OrderDetailAct.this.isEnable()) {
                    tv_submit.setBackgroundResource(R.drawable.res_bg_fae204_r4);
                    tv_submit.setEnabled(true);
                    tv_submit.setTextColor(Color.parseColor("#333333"));
                }
            }
        });
        ratingbar_attitude_point.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                ratingbar_attitude_point.setStar(RatingCount);
                OrderDetailAct.this.attitudePoints = (int) RatingCount;
                tv_attitude_point.setText(RatingCount + "分");
                if (OrderDetailAct.this.isEnable()) {
                    tv_submit.setBackgroundResource(R.drawable.res_bg_fae204_r4);
                    tv_submit.setEnabled(true);
                    tv_submit.setTextColor(Color.parseColor("#333333"));
                }
            }
        });
        ratingbar_quantity_point.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                ratingbar_quantity_point.setStar(RatingCount);
                OrderDetailAct.this.quantityPoint = (int) RatingCount;
                tv_quantity_point.setText(RatingCount + "分");
                if (OrderDetailAct.this.isEnable()) {
                    tv_submit.setBackgroundResource(R.drawable.res_bg_fae204_r4);
                    tv_submit.setEnabled(true);
                    tv_submit.setTextColor(Color.parseColor("#333333"));
                }
            }
        });
        final OrderDetailAct act = this;
        MyTools.click(tv_submit).subscribe(aVoid -> {
            // A size of 1 means the grid holds only the add slot, so the comment is sent at once
            // with an empty picture list. Otherwise each picked path is uploaded, and the last
            // upload to finish sends the comment.
            if (act.photoBeanList.size() == 1) {
                act.addComment(act.articleContent, "", act.descPoints + "", act.attitudePoints + "", act.quantityPoint + "", act.goodsPoint, "11", act.orderId, act.orderDetailBean.getShopInfo().getCompanyNo(), new Gson().toJson(act.orderDetailBean.getOrder().getGoods()));
            } else {
                // Started empty before the uploads so the count check in qiniuUpload compares only
                // this submit's pictures.
                act.paremsBeanList = new ArrayList<>();
                for (int i = 0; i < act.tempPhotoBeanList.size(); i++) {
                    act.qiniuUpload(act.tempPhotoBeanList.get(i));
                }
            }
        });
        rel_back.setOnClickListener(v -> act.popupWindow2.dismiss());
        popupWindow2.setTouchable(true);
        // Closing the second popup clears the three ratings, so reopening it needs all three rated
        // again.
        popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                act.descPoints = 0;
                act.attitudePoints = 0;
                act.quantityPoint = 0;
            }
        });
        popupWindow2.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popupWindow2.setBackgroundDrawable(new BitmapDrawable());
        popupWindow2.setOutsideTouchable(true);
        fitPopupWindowOverStatusBar(true, popupWindow2);
        popupWindow2.setAnimationStyle(R.style.AnimationActivity);
        popupWindow2.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * True only when all three ratings have been set to a non-zero value.
     */
    private boolean isEnable() {
        return descPoints != 0 && attitudePoints != 0 && quantityPoint != 0;
    }

    /**
     * On Lollipop and later, sets PopupWindow's hidden "mLayoutInScreen" field by reflection to
     * the given flag; if the field is missing or not accessible, the stack trace is printed and
     * the popup is left as is.
     */
    public void fitPopupWindowOverStatusBar(boolean needFullScreen, PopupWindow mPopupWindow) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Field mLayoutInScreen = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                mLayoutInScreen.setAccessible(true);
                mLayoutInScreen.set(mPopupWindow, needFullScreen);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called after the camera and storage permissions from addPhoto are granted; it opens the
     * image picker, whose result returns to onActivityResult with code 909.
     */
    @Override
    public void onPermissionGranted() {
        // Allowed picks are 4 minus the current grid size; with only the add slot, [""] allows 3,
        // and with [p1, p2, ""] it allows 1.
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .maxSelectNum(4 - photoBeanList.size())// 最大图片选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选(PictureConfig.MULTIPLE or PictureConfig.SINGLE)
                .enableCrop(false)
                .compress(true)// 是否压缩
                .minimumCompressSize(800)// 小于xxxkb的图片不压缩
                .withAspectRatio(1, 1)
                .forResult(909);
    }

    /**
     * Removes the photo at the given grid position from both lists and redraws the grid.
     */
    @Override
    public void delPhoto(int position) {
        // A non-empty last entry means the grid was full with no add slot, so one is appended
        // after the removal.
        boolean addLast = false;
        if (!TextUtils.isEmpty(photoBeanList.get(photoBeanList.size() - 1))) {
            addLast = true;
        }
        // The path is removed from the upload list first, while the position still points at it.
        tempPhotoBeanList.remove(photoBeanList.get(position));
        for (int i = 0; i < photoBeanList.size(); i++) {
            if (photoBeanList.get(position).equals(photoBeanList.get(i))) {
                photoBeanList.remove(i);
            }
        }
        if (addLast) {
            photoBeanList.add("");
        }
        // The adapter is set on the grid again so the new list is drawn.
        addOrderCommAdapter.setOperation(this);
        if (rvBottom != null)
            rvBottom.setAdapter(addOrderCommAdapter);
    }

    @Override
    public void addPhoto() {
        // Permission result goes to this activity's onPermissionGranted, which opens the picker.
        requestPermission(this, 1000, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void seePhoto(int position) {
        // Previews the grid's entries starting at the tapped one, with download and drag-to-close
        // enabled.
        ImagePreview.getInstance().setContext(mContext).setIndex(position).setImageList(photoBeanList).setShowDownButton(true).setEnableDragClose(true).start();
    }

    int i = 0;

    /**
     * Uploads one local image under a generated key, then loads it back with Glide to read its
     * size and records it as a picture entry.
     */
    private void qiniuUpload(String path) {
        showLoading();
        i = 0;
        // The key joins an upload-type prefix, the current time in milliseconds and a value from
        // ConvertUtils.randomSix.
        final String key = UploadType.uploadTypeName("APIUpoadType_video") + System.currentTimeMillis() + ConvertUtils.randomSix();
        QnUploadHelper.uploadPic(path, key, new QnUploadHelper.UploadCallBack() {
            @Override
            public void success(final String image_uri) {
                Log.i("image_uri", image_uri);
                final String uri = "http://cdn.example/" + key;
                Glide.with(OrderDetailAct.this.mContext).asBitmap().load("http://cdn.example/" + image_uri).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // The size is read from the downloaded bitmap; a zero height or width is
                        // sent as 600 or 400 instead.
                        int w = resource.getWidth();
                        int h = resource.getHeight();
                        OrderDetailAct.this.paremsBeanList.add(new ReviewDetailBean.ArticleDetailBean.BbsArticlePicDOListBean("pic", "http://cdn.example/" + image_uri, h == 0 ? "600" : h + "", w == 0 ? "400" : w + "", "", "", ""));
                        // The comment is sent only when every picked path has produced an entry,
                        // so it waits for the slowest upload. Entries are added in completion
                        // order, not pick order.
                        if (OrderDetailAct.this.paremsBeanList.size() == OrderDetailAct.this.tempPhotoBeanList.size()) {
                            OrderDetailAct.this.addComment(OrderDetailAct.this.articleContent, new Gson().toJson(OrderDetailAct.this.paremsBeanList), OrderDetailAct.this.descPoints + "", OrderDetailAct.this.attitudePoints + "", OrderDetailAct.this.quantityPoint + "", OrderDetailAct.this.goodsPoint, "11", OrderDetailAct.this.orderId, OrderDetailAct.this.orderDetailBean.getShopInfo().getCompanyNo(), new Gson().toJson(OrderDetailAct.this.orderDetailBean.getOrder().getGoods()));
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // A failed load-back or a failed upload hides the loader and shows a
                        // toast. Any remaining uploads still run, but the comment is not sent
                        // because the count is never reached.
                        hideLoading();
                        showToast("上传失败");
                    }
                });
            }

            @Override
            public void fail(String tag, ResponseInfo info) {
                hideLoading();
                showToast("上传失败");
                Log.i("key", tag + info.error);
            }
        });
    }

    /**
     * Turns on the flux store wiring of the base class, through which the gateway replies reach
     * updateView.
     */
    @Override
    protected boolean flux() {
        return true;
    }
}
