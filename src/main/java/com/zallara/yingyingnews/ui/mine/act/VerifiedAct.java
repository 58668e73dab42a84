/*
 * Real-name verification screen: collects name, ID number, phone and an SMS code and submits them
 * as "person.auth" through the HomeActions gateway. The send-code button checks the phone,
 * disables itself and sends "send.validate.code"; a 200 response starts the countdown, while an
 * error or the countdown's end re-enables it. One TextWatcher shared by all four inputs enables
 * submit only when every field is filled, and updateView finishes the screen once verification
 * succeeds.
 */
package com.zallara.yingyingnews.ui.mine.act;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.flux.stores.Store;
import com.zalbemex.common.utils.common.TimeCountUtil;
import com.zalbemex.common.utils.phone.PhoneUtil;
import com.tendcloud.tenddata.TCAgent;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;

import java.util.HashMap;

/**
 * 实名认证
 */
@Router("page/realName")
public class VerifiedAct extends BaseFluxActivity<HomeStore, HomeActions> implements TextWatcher {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_iv_right)
    ImageView toolbarIvRight;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_card)
    EditText etCard;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Built in initData with 60000, 1000 and the send-code view; setListener registers its
     * callbacks on it and onDestroy cancels it.
     */
    TimeCountUtil timeCountUtil;

    @Override
    public void initData(Bundle savedInstanceState) {
        timeCountUtil = new TimeCountUtil(60000, 1000, tvSendCode);
        setup("实名认证", R.mipmap.res_ic_back, view -> finish());
    }

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_verfied;
    }

    @Override
    public void setListener() {
        etPhone.addTextChangedListener(this);
        etCode.addTextChangedListener(this);
        etName.addTextChangedListener(this);
        etCard.addTextChangedListener(this);
        click(tvSubmit).subscribe(aVoid ->
                submitData());
        click(tvSendCode).subscribe(aVoid -> {
            //发送验证码
            String phone = etPhone.getText().toString().trim();
            // An invalid number stops here before the button is disabled, so the user can retry at
            // once.
            if (!PhoneUtil.getInstance().validatePhone(getContext(), phone)) {
                etPhone.setFocusable(true);
                return;
            }
            // Disabled before the request so repeated taps send no duplicate codes; onError or the
            // countdown's finish turn it back on.
            tvSendCode.setBackgroundResource(R.drawable.res_gray_f8f8f8_shape);
            tvSendCode.setEnabled(false);
            HashMap<String, Object> map = new HashMap<>();
            // Phone numbers are always sent with region code 86.
            map.put("regionCode", "86");
            map.put("cell", phone);
            actionsCreator().gateway(this, "send.validate.code", map);
        });

        timeCountUtil.setOnTimeCountListenerUtil(new TimeCountUtil.OnTimeCountListenerUtil() {
            @Override
            public void onfinishListener() {
                tvSendCode.setBackgroundResource(R.drawable.res_gray_ffd92f_shape);
                tvSendCode.setText("重新获取");
                tvSendCode.setEnabled(true);
            }

            @Override
            public void onTick(long s) {
                tvSendCode.setText("倒计时(" + s + ")");
            }
        });
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        // Loading is hidden for every event, including the send-code reply for which showLoading
        // was never called; only code 200 goes on to act.
        hideLoading();
        if (event.code == 200) {
            switch (event.url) {
                case "send.validate.code":
                    showToast("短信发送成功");
                    // The countdown starts only once the server confirms the SMS, so a failed send
                    // never leaves the button counting down.
                    timeCountUtil.start();
                    etCode.setFocusable(true);
                    break;
                case "person.auth":
                    showToast("实名成功");
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg, String url) {
        // Only a failed send-code request re-enables its button; a failed verification just hides
        // loading and leaves the form as entered.
        super.onError(errorCode, errorMsg, url);
        hideLoading();
        if ("send.validate.code".equals(url)) {
            tvSendCode.setBackgroundResource(R.drawable.res_gray_ffd92f_shape);
            tvSendCode.setEnabled(true);
        }
    }

    //提交实名认证
    private void submitData() {
        // Fields are sent untrimmed, unlike the phone used for send-code.
        showLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", etName.getText().toString());
        map.put("idNum", etCard.getText().toString());
        map.put("mobile", etPhone.getText().toString());
        map.put("code", etCode.getText().toString());
        actionsCreator().gateway(this, "person.auth", map);
    }

    @Override
    public void onDestroy() {
        // Stopping the timer before super.onDestroy keeps it from calling back into tvSendCode
        // after the screen is gone.
        timeCountUtil.cancel();
        timeCountUtil = null;
        super.onDestroy();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Recomputed on every keystroke in any of the four inputs: submit stays off while phone,
        // name or ID number is empty or the code has fewer than 4 characters, e.g. "123" keeps it
        // gray and "1234" turns it on.
        if (TextUtils.isEmpty(etPhone.getText().toString()) ||
                TextUtils.isEmpty(etName.getText().toString()) ||
                TextUtils.isEmpty(etCard.getText().toString()) ||
                etCode.getText().toString().length() < 4) {
            tvSubmit.setBackgroundResource(R.drawable.res_gray_eaeaea_shape_r24);
            tvSubmit.setEnabled(false);
        } else {
            tvSubmit.setBackgroundResource(R.drawable.res_gray_ffd92f_shape_r24);
            tvSubmit.setEnabled(true);
        }
    }

    @Override
    public void onPause() {
        TCAgent.onPageEnd(getApplicationContext(), "实名认证");
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getApplicationContext(), "实名认证");
    }

    /**
     * Only onTextChanged is needed; this callback and afterTextChanged do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
