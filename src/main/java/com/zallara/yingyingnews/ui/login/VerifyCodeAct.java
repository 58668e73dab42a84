/*
 * Verification-code step of the account flow: on start it asks for a code through the
 * "login.verify.send" gateway call and shows a masked form of the account id, then sends the typed
 * code as "login.verify.code". updateView handles both replies: a confirmed send starts the resend
 * countdown, and a verified code opens SetPwdAct with type, code, account id and region code as
 * extras. TimeCountUtil ticks drive the resend button's text and enabled state, and onError
 * re-enables it when sending fails. Like SetPwdAct, it keeps a static instance that onDestroy
 * clears.
 */
package com.zallara.yingyingnews.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.zalbemex.base.app.RouterUtils;
import com.zalbemex.base.utils.RxBusMessage;
import com.zalbemex.base.utils.RxBusUtil;
import com.zalbemex.base.utils.TokenManager;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.flux.stores.Store;
import com.zalbemex.common.utils.SPUtils;
import com.zalbemex.common.utils.common.TimeCountUtil;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.util.FontCustom;
import com.zallara.yingyingnews.util.SoftKeyBoardListener;

import java.util.HashMap;
import java.util.Map;

public class VerifyCodeAct extends BaseFluxActivity<HomeStore, HomeActions> implements SoftKeyBoardListener.OnSoftKeyBoardChangeListener, TextWatcher {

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
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_err_title)
    TextView tv_err_title;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_send_code)
    TextView tv_send_code;
    /**
     * Built in initData with 60000 ms in total and a 1000 ms step; setListener registers its
     * callbacks on it, and onDestroy cancels it and sets it to null.
     */
    TimeCountUtil timeCountUtil;
    /**
     * Keeps the masked account text so the sent-code message can be shown again after each resend.
     */
    String accIdtext = "";

    String type = "";
    String regionCode = "";
    String accId = "";
    String oprFrom = "";

    private static VerifyCodeAct ins;

    public static VerifyCodeAct getInstance() {
        return ins;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        tv_next.setEnabled(false);
        timeCountUtil = new TimeCountUtil(60000, 1000, tv_send_code);

        ins = this;
        type = getIntent().getStringExtra("type");
        if ("phone".equals(type)) {
            regionCode = getIntent().getStringExtra("regionCode");
        }
        accId = getIntent().getStringExtra("accId");
        oprFrom = getIntent().getStringExtra("oprFrom");
        setup("", R.mipmap.res_ic_back, view -> finish());

        SoftKeyBoardListener.setListener(this, this);
        et_phone.addTextChangedListener(this);
        // Requests a code right away; the resend button stays disabled until the countdown ends or
        // an error re-enables it.
        sendCode();

        if ("phone".equals(type)) {
            // Phone ids longer than four characters keep only their last four, so "13812345678"
            // becomes "****5678"; shorter ids are shown as they are.
            if (accId.length() > 4) {
                accIdtext = accId.substring(accId.length() - 4, accId.length());
                accIdtext = "****" + accIdtext;
            } else {
                accIdtext = accId;
            }

        } else {
            accIdtext = settingemail(accId);
        }

        tv_err_title.setText("已向您" + accIdtext + "发送了一个验证码。");
        tv_err_title.setTextColor(Color.parseColor("#66000000"));
    }

    /**
     * 邮箱脱敏，用****替换用户名中间部分
     */
    public static String settingemail(String accId) {
        return accId.replaceAll("(\\w{2})(\\w+)(\\w)(@\\w+\\.[a-z]+(\\.[a-z]+)?)", "$1****$4");
    }

    @Override
    public void setListener() {
        // Sends the typed code with no local checks; tv_next is enabled only while the field is
        // non-empty.
        click(tv_next).subscribe(v -> {
            Map<String, Object> map = new HashMap<>();
            map.put("regionCode", regionCode);
            map.put("accId", accId);
            map.put("accType", type);
            map.put("oprFrom", oprFrom);
            map.put("code", et_phone.getText().toString());
            map.put("lastLoginDevice", SPUtils.getUnId(mContext) + "");
            map.put("channel", "yingyongbao");
            actionsCreator().gateway(VerifyCodeAct.this, "login.verify.code", map);
        });
        click(tv_send_code).subscribe(v -> sendCode());

        // Each tick disables the resend button and shows the remaining count l in grey; the finish
        // callback enables it again in blue with a retry label.
        timeCountUtil.setOnTimeCountListenerUtil(new TimeCountUtil.OnTimeCountListenerUtil() {
            @Override
            public void onfinishListener() {
                tv_send_code.setEnabled(true);
                tv_send_code.setTextColor(Color.parseColor("#0091FF"));
                tv_send_code.setText("重新获取");
            }

            @Override
            public void onTick(long l) {
                tv_send_code.setEnabled(false);
                tv_send_code.setTextColor(Color.parseColor("#66000000"));
                tv_send_code.setText("重新发送(" + l + ")");
            }
        });
    }

    private void sendCode() {
        // Disabled first so the button cannot be tapped again while this request is pending.
        tv_send_code.setEnabled(false);
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("regionCode", regionCode);
        map.put("accId", accId);
        map.put("accType", type);
        map.put("oprFrom", oprFrom);
        actionsCreator().gateway(VerifyCodeAct.this, "login.verify.send", map);
    }

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_register_code;
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        // Hides the loading indicator for every reply, balancing showLoading in sendCode.
        hideLoading();
        if (event.code == 200) {
            switch (event.url) {
                case "login.verify.code":
                    // Appending "" to type turns a null type into the string "null" in the extra.
                    startActivity(new Intent(mContext, SetPwdAct.class)
                            .putExtra("type", type + "")
                            .putExtra("code", et_phone.getText().toString())
                            .putExtra("accId", accId)
                            .putExtra("regionCode", regionCode));
                    break;
                case "login.verify.send":
                    showToast("验证码发送成功");
                    tv_err_title.setText("已向您" + accIdtext + "发送了一个验证码。");
                    tv_err_title.setTextColor(Color.parseColor("#66000000"));
                    // The countdown starts only once the server confirms the send, not when the
                    // button is tapped.
                    timeCountUtil.start();
                    break;
            }
        }
    }

    @Override
    public void keyBoardShow(int h) {
        et_phone.setHint("");
        tv_phone.setVisibility(View.VISIBLE);
    }

    @Override
    public void keyBoardHide(int h) {
        et_phone.setHint("验证码");
        if (TextUtils.isEmpty(et_phone.getText().toString())) {
            tv_phone.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onError(int errorCode, String throwableString, String url) {
        // Only a failed send re-enables the resend button; a failed verify call leaves it in the
        // countdown's hands.
        if ("login.verify.send".equals(url)) {
            tv_send_code.setEnabled(true);
        }
        hideLoading();
        if (errorCode == 40000) {
            TokenManager.getInstance().clearToken();
            RouterUtils.goAct(mContext, "qutanlu://LoginAct", "");
            //去登录 ~
            RxBusUtil.getIntanceBus().post(new RxBusMessage(1000));
        } else {
            tv_err_title.setText(throwableString + "");
            tv_err_title.setVisibility(View.VISIBLE);
            tv_err_title.setTextColor(Color.parseColor("#ffe02020"));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Same rule as in SetPwdAct, and clickable is also toggled along with enabled.
        if (!TextUtils.isEmpty(et_phone.getText().toString())) {
            et_phone.setTypeface(FontCustom.setFont(mContext));
            tv_next.setBackgroundColor(Color.parseColor("#FFDC20"));
            tv_next.setTextColor(Color.parseColor("#ff000000"));
            tv_next.setEnabled(true);
            tv_next.setClickable(true);
        } else {
            et_phone.setTypeface(null);
            tv_next.setBackgroundColor(Color.parseColor("#29000000"));
            tv_next.setTextColor(Color.parseColor("#ffffff"));
            tv_next.setEnabled(false);
            tv_next.setClickable(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onDestroy() {
        // Cancels the countdown so its ticks stop updating views of a destroyed screen.
        timeCountUtil.cancel();
        timeCountUtil = null;
        if (ins == this) {
            ins = null;
        }
        super.onDestroy();
    }
}
