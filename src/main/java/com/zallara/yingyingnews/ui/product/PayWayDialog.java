/*
 * Shows a full-width dialog at the bottom of the screen where the user picks one of two payment
 * rows, sees the amount, and then either submits through a listener given by the caller or cancels
 * after a confirm prompt. The choice lives in the static payWay, which is reset to 1 each time a
 * dialog is created and is shared by every instance. Which rows become visible depends on the
 * channel titles in the PayInitBean. Cancelling opens the order detail screen unless flag is 1.
 */
package com.zallara.yingyingnews.ui.product;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.zalbemex.common.utils.dialog.DialogUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.PayInitBean;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class PayWayDialog extends Dialog {

    /**
     * Set to 1 by the llAlipay row and to 2 by the llWxPay row; being static, the value outlives
     * the dialog.
     */
    public static int payWay = 1;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;
    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;
    @BindView(R.id.iv_wxpay)
    ImageView ivWxpay;
    @BindView(R.id.ll_wx_pay)
    LinearLayout llWxPay;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ll_x)
    LinearLayout ll_x;
    View.OnClickListener onClickListener;
    PayInitBean payInitBean;
    Context mContext;
    /**
     * Left at 0 by the shorter constructor; only the value 1 skips the navigation when payment is
     * cancelled.
     */
    int flag = 0;

    public PayWayDialog(@NonNull Context context, PayInitBean payInitBean, int themeResId, int flag, View.OnClickListener onClickListener) {
        super(context, themeResId);
        this.onClickListener = onClickListener;
        this.payInitBean = payInitBean;
        this.mContext = context;
        this.flag = flag;
    }

    public PayWayDialog(@NonNull Context context, PayInitBean payInitBean, int themeResId, View.OnClickListener onClickListener) {
        super(context, themeResId);
        this.onClickListener = onClickListener;
        this.payInitBean = payInitBean;
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_type);
        ButterKnife.bind(this);
        Window window = getWindow();
        // Bottom gravity, full width and a y offset of 0 put the dialog flush against the screen's
        // lower edge.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.y = 0;
        window.setAttributes(lp);
        payWay = 1;
        // Touches outside do not dismiss it, so the ll_x row is the in-dialog way out.
        setCanceledOnTouchOutside(false);
        // Submit goes straight to the caller's listener; nothing in this class reads payWay on
        // submit.
        tvSubmit.setOnClickListener(onClickListener);

        click(llAlipay).subscribe(o -> {
            ivAlipay.setBackgroundResource(R.mipmap.res_ic_select);
            ivWxpay.setBackgroundResource(R.mipmap.res_ic_select_no);
            payWay = 1;
        });

        click(llWxPay).subscribe(o -> {
            ivWxpay.setBackgroundResource(R.mipmap.res_ic_select);
            ivAlipay.setBackgroundResource(R.mipmap.res_ic_select_no);
            payWay = 2;
        });

        click(ll_x).subscribe(o -> {
            DialogUtil.createAlertDialog(mContext, "提示", "确认取消支付?", "确认", "取消", true, new DialogUtil.DialogButtonClickListener() {
                @Override
                public void onPositiveButtonClick(QMUIDialog dialog) {
                    dialog.dismiss();
                    PayWayDialog.this.dismiss();
                    // With flag 1 the dialog just closes. Otherwise it opens the order detail for
                    // this order id and finishes the confirm-order screen if that screen is still
                    // alive.
                    if(flag!=1){
                        mContext.startActivity(new Intent(mContext, OrderDetailAct.class).putExtra("orderId", "" + payInitBean.getOrderId()));
                        if (ConfirmOrderAct.getInstance() != null) {
                            ConfirmOrderAct.getInstance().finish();
                        }
                    }
                }

                @Override
                public void onNegativeButtonClick(QMUIDialog dialog) {
                    dialog.dismiss();
                }
            });
        });

        // Only rows whose channel title matches exactly are made visible; rows for absent titles
        // keep the visibility set in the layout.
        for (int i = 0; i < payInitBean.getChannels().size(); i++) {
            if ("微信支付".equals(payInitBean.getChannels().get(i).getChannelTitle())) {
                llWxPay.setVisibility(View.VISIBLE);
            }
            if ("支付宝支付".equals(payInitBean.getChannels().get(i).getChannelTitle())) {
                llAlipay.setVisibility(View.VISIBLE);
            }
        }
        tvMoney.setText("¥" + payInitBean.getAmount());
    }

    protected <T> Observable<Object> click(View view) {
        // throttleFirst passes the first click and drops the rest for one second. For example,
        // taps at 0 ms and 400 ms give one event, and a tap at 1200 ms gives a second.
        return RxView.clicks(view).throttleFirst(1000L, TimeUnit.MILLISECONDS);
    }
}
