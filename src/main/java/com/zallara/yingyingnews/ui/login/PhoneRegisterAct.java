/*
 * Runs the phone-number step of registration. The user picks a country code and types a number,
 * and the next button sends both to the gateway action "login.reg.pre". The flux base class
 * returns the result through one of two methods. On code 200, updateView opens VerifyCodeAct with
 * the account id and region code. On failure, onError shows the message, or on 40000 clears the
 * token and routes to the login screen. A text watcher on the number field enables next only while
 * the field has text, and keyboard callbacks swap the field's hint for a label above it.
 */
package com.zallara.yingyingnews.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.zalbemex.base.app.RouterUtils;
import com.zalbemex.base.utils.AesUtil;
import com.zalbemex.base.utils.RxBusMessage;
import com.zalbemex.base.utils.RxBusUtil;
import com.zalbemex.base.utils.TokenManager;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.flux.stores.Store;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.ui.mine.act.CheckAddrAct;
import com.zallara.yingyingnews.util.FontCustom;
import com.zallara.yingyingnews.util.SoftKeyBoardListener;

import java.util.HashMap;

/**
 * 手机号注册
 */
public class PhoneRegisterAct extends BaseFluxActivity<HomeStore, HomeActions> implements SoftKeyBoardListener.OnSoftKeyBoardChangeListener, TextWatcher {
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
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_country_code)
    TextView tv_country_code;
    @BindView(R.id.tv_to_email)
    TextView tv_to_email;
    @BindView(R.id.tv_err_title)
    TextView tv_err_title;
    @BindView(R.id.ll_country)
    LinearLayout ll_country;

    /**
     * Static handle to the most recent instance. It is set in initData and cleared in onDestroy, so
     * other screens can finish this one before opening a fresh copy.
     */
    private static PhoneRegisterAct ins;
    /**
     * Returns null before initData has run and after the registered instance is destroyed, so
     * callers must check for null before using it.
     */
    public static PhoneRegisterAct getInstance() {
        return ins;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the handle only if it still points to this instance. If a newer copy has already
        // overwritten it in initData, that copy stays reachable when the older one is destroyed
        // later.
        if (ins == this) {
            ins = null;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Starts disabled because the number field is empty at this point; onTextChanged enables
        // it once text is entered.
        tv_next.setEnabled(false);
        ins = this;
        final PhoneRegisterAct act = this;
        setup("", R.mipmap.res_ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                act.finish();
            }
        });
        toolbarTvRight.setText("登录");
        toolbarTvRight.setTextColor(Color.parseColor("#cc000000"));
        toolbarTvRight.setVisibility(View.VISIBLE);
        SoftKeyBoardListener.setListener(this, this);
        et_phone.addTextChangedListener(this);
        tv_country_code.setTypeface(FontCustom.setFont(mContext));
        // Only RxBus message 1002 is handled; its payload is shown with a leading plus, so a
        // payload of 86 displays "+86". Other messages are ignored.
        registerRxBus(rxBusMessage -> {
            if(1002 == rxBusMessage.what){
                act.tv_country_code.setText("+" + rxBusMessage.msg);
            }
        });
    }

    @Override
    public void setListener() {
        final PhoneRegisterAct act = this;
        // Finishes any existing email-registration screen before starting a new one, so the new
        // one is not stacked on an old copy, then finishes this screen.
        click(tv_to_email).subscribe(o -> {
            if(EmailRegisterAct.getInstance() != null){
                EmailRegisterAct.getInstance().finish();
            }
            act.startActivity(new Intent(act.mContext, EmailRegisterAct.class));
            act.finish();
        });
        // Same pattern for the login screen: close an existing one, open a fresh one, then finish
        // this screen.
        click(toolbarTvRight).subscribe(o -> {
            if(PhoneLoginAct.getInstance() != null){
                PhoneLoginAct.getInstance().finish();
            }
            act.startActivity(new Intent(act.mContext, PhoneLoginAct.class));
            act.finish();
        });
        click(ll_country).subscribe(o -> act.startActivity(new Intent(act.mContext, CheckAddrAct.class)));
        click(tv_next).subscribe(o -> {
            Log.e("aescxf", AesUtil.encrypt("123456", "YOUR_AES_KEY_16B"));
            HashMap<String, Object> mPhoneMaps = new HashMap<>();
            // Only the plus sign is stripped, so "+86" is sent as "86". The number is sent exactly
            // as typed, without trimming.
            mPhoneMaps.put("regionCode", tv_country_code.getText().toString().replace("+", ""));
            mPhoneMaps.put("accId", et_phone.getText().toString());
            mPhoneMaps.put("accType", "phone");
            actionsCreator().gateway(act, "login.reg.pre", mPhoneMaps);
        });
    }

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        int code = event.code;
        // Only success for the "login.reg.pre" url acts here; other codes and urls fall through
        // with no effect.
        if(code == 200){
            switch (event.url){
                case "login.reg.pre":
                    // The number and region code are read again from the views when the response
                    // arrives, with the plus stripped as in the request.
                    startActivity(new Intent(mContext, VerifyCodeAct.class)
                    .putExtra("type", "phone")
                    .putExtra("oprFrom", "reg")
                    .putExtra("accId", et_phone.getText().toString())
                    .putExtra("regionCode", tv_country_code.getText().toString().replace("+", "")));
                    break;
            }
        }
    }

    @Override
    public void keyBoardShow(int height) {
        // While the keyboard is up, the hint is cleared and tv_phone is shown as a label above the
        // field.
        et_phone.setHint("");
        tv_phone.setVisibility(View.VISIBLE);
    }

    @Override
    public void keyBoardHide(int height) {
        // The hint comes back, but the label is hidden only when the field is empty, so a typed
        // number keeps its label.
        et_phone.setHint("手机号码");
        if(TextUtils.isEmpty(et_phone.getText().toString())){
            tv_phone.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onError(int code, String errorMessage, String url) {
        hideLoading();
        // Code 40000 clears the stored token, routes to the login screen and posts RxBus message
        // 1000. Any other code shows the message in tv_err_title, where a null message appears as
        // the text "null" because of the string concatenation.
        if(code == 40000){
            TokenManager.getInstance().clearToken();
            RouterUtils.goAct(mContext, "qutanlu://LoginAct", "");
            RxBusUtil.getIntanceBus().post(new RxBusMessage(1000));
        }else{
            tv_err_title.setText("" + errorMessage);
            tv_err_title.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Checks the field itself rather than s. Non-empty text switches the number to the custom
        // font and gives next its active colours and enabled state. Clearing the field restores
        // the default typeface and the grey disabled style.
        if(!TextUtils.isEmpty(et_phone.getText().toString())){
            et_phone.setTypeface(FontCustom.setFont(mContext));
            tv_next.setBackgroundColor(Color.parseColor("#FFDC20"));
            tv_next.setTextColor(Color.parseColor("#ff000000"));
            tv_next.setEnabled(true);
        }else{
            et_phone.setTypeface(null);
            tv_next.setBackgroundColor(Color.parseColor("#29000000"));
            tv_next.setTextColor(Color.parseColor("#ffffff"));
            tv_next.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}

    @Override
    public int getLayoutId() {
        return R.layout.act_register_phone;
    }
}
