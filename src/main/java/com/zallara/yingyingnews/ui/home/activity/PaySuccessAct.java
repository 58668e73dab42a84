/*
 * Shows a short countdown after payment and then returns the user to MainAct with index "3" and
 * the order id. When the countdown ends, this screen closes, and so does ConfirmOrderAct if one is
 * still open. The back button cancels the timer and closes both screens without opening MainAct.
 * onDestroy also cancels the timer, so it cannot fire after the screen is gone.
 */
package com.zallara.yingyingnews.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import butterknife.BindView;

import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.MainAct;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.ui.product.ConfirmOrderAct;

public class PaySuccessAct extends BaseFluxActivity<HomeStore, HomeActions> {

    /**
     * Read from the intent and passed on to MainAct when the countdown finishes.
     */
    String orderId;
    @BindView(R.id.tv_desc)
    TextView tv_desc;

    @Override
    public int getLayoutId() {
        return R.layout.act_pay_success;
    }
    CountDownTimer countDownTimer;
    @Override
    public void initData(Bundle bundle) {
        orderId=getIntent().getStringExtra("orderId");
        setup("支付成功", R.mipmap.res_ic_back,v -> {
            // Cancelling first stops onFinish from opening MainAct after the user has already
            // left.
            countDownTimer.cancel();
            if (ConfirmOrderAct.getInstance()!=null){
                ConfirmOrderAct.getInstance().finish();
            }
            finish();
        });
        // Runs 2000 ms with 1000 ms ticks. The integer division truncates, so 1999 ms remaining
        // shows 1.
        countDownTimer=new CountDownTimer(2000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    // Exceptions while updating the text are swallowed, so a failed update does
                    // not stop the countdown.
                    tv_desc.setText(millisUntilFinished/1000+"秒返回订单详情页");
                }catch (Exception e){

                }
            }

            @Override
            public void onFinish() {
                // MainAct is started before this screen finishes, so the user lands on it instead
                // of on whatever lies underneath.
                startActivity(new Intent(mContext, MainAct.class).putExtra("index", "3").putExtra("orderId", orderId));
                if (ConfirmOrderAct.getInstance()!=null){
                    ConfirmOrderAct.getInstance().finish();
                }

                finish();
            }
        }.start();

    }

    @Override
    public void setListener() {

    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }



}
