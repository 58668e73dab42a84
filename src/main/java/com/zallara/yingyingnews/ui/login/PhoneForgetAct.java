/*
 * Asks the gateway for the "login.pwd.pre" step with a phone number and region code, and on a 200
 * reply opens VerifyCodeAct with the same number and region. Typing in et_phone drives whether
 * tv_next is enabled, and keyboard show/hide swaps the field's hint for tv_phone. ll_country opens
 * CheckAddrAct, and an RxBus message whose what is 1002 writes the displayed country code. A
 * static ins field exposes the live instance so that other screens can close it before opening a
 * new copy.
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

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.zalbemex.base.app.RouterUtils;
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

public class PhoneForgetAct extends BaseFluxActivity<HomeStore, HomeActions> implements SoftKeyBoardListener.OnSoftKeyBoardChangeListener, TextWatcher {

    @Override
    public int getLayoutId() {
        return R.layout.act_forget_phone;
    }

    /**
     * Returns the most recently initialised instance, or null before the first and once it is
     * destroyed. PhoneLoginAct uses it to finish an open copy before starting a new one.
     */
    public static PhoneForgetAct getInstance() {
        return ins;
    }

    /**
     * Set in initData and cleared in onDestroy, but only while it still points at the instance
     * being destroyed.
     */
    private static PhoneForgetAct ins = null;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check keeps a newer instance's reference intact when an older copy is
        // destroyed after the newer one was initialised.
        if (ins == this) {
            ins = null;
        }
    }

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

    @Override
    public void initData(Bundle savedInstanceState) {
        // Next stays disabled until onTextChanged sees a non-empty number.
        tv_next.setEnabled(false);
        ins = PhoneForgetAct.this;
        // Empty title with the back icon; the back action only finishes this screen.
        setup("", R.mipmap.res_ic_back, v -> {
            finish();
        });
        // These two registrations feed keyBoardShow/keyBoardHide and onTextChanged below; without
        // them the hint swap and the Next button state never change.
        SoftKeyBoardListener.setListener(PhoneForgetAct.this, PhoneForgetAct.this);
        et_phone.addTextChangedListener(PhoneForgetAct.this);
        tv_country_code.setTypeface(FontCustom.setFont(mContext));

        // msg is prefixed with "+" for display, for example "86" becomes "+86". The plus is
        // stripped again wherever the code is sent or passed on, and other message codes are
        // ignored.
        registerRxBus(message -> {
            switch (message.what) {
                case 1002:
                    tv_country_code.setText("+" + message.msg);
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void setListener() {
        click(tv_to_email).subscribe(o -> {
            // Finishes an already open EmailRegisterAct, if any, then starts EmailForgetAct and
            // finishes this screen.
            if (EmailRegisterAct.getInstance() != null) {
                EmailRegisterAct.getInstance().finish();
            }
            startActivity(new Intent(mContext, EmailForgetAct.class));
            finish();
        });
        click(ll_country).subscribe(o -> {
            startActivity(new Intent(mContext, CheckAddrAct.class));
        });
        click(tv_next).subscribe(o -> {
            HashMap<String, Object> map = new HashMap<>();
            // Every "+" is removed from the displayed code, so "+86" is sent as "86". accId is the
            // field text exactly as typed, and the "login.pwd.pre" key is the one matched in
            // updateView.
            map.put("regionCode", tv_country_code.getText().toString().replace("+", ""));
            map.put("accId", et_phone.getText().toString());
            map.put("accType", "phone");
            actionsCreator().gateway(this, "login.pwd.pre", map);
        });
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        // Only a code 200 event for "login.pwd.pre" is acted on. accId and regionCode are read
        // again from the views when the reply arrives, so they reflect the fields at that moment.
        switch (event.code) {
            case 200:
                switch (event.url) {
                    case "login.pwd.pre":
                        startActivity(new Intent(mContext, VerifyCodeAct.class).putExtra("type", "phone").putExtra("oprFrom", "edit").putExtra("accId", et_phone.getText().toString()).putExtra("regionCode", tv_country_code.getText().toString().replace("+", "")));
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    public void keyBoardShow(int height) {
        // While the keyboard is up, the hint is blanked and tv_phone is shown instead.
        et_phone.setHint("");
        tv_phone.setVisibility(View.VISIBLE);
    }

    @Override
    public void keyBoardHide(int height) {
        // tv_phone is hidden again only when no number has been typed; with text present it stays
        // visible.
        et_phone.setHint("手机号码");
        if (TextUtils.isEmpty(et_phone.getText().toString()))
            tv_phone.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onError(int code, String msg, String url) {
        // Code 40000 clears the stored token, routes to LoginAct and posts RxBus message 1000. Any
        // other code shows msg in tv_err_title, where a null msg appears as "null" through the
        // string concatenation.
        hideLoading();
        if (code == 40000) {
            TokenManager.getInstance().clearToken();
            RouterUtils.goAct(mContext, "qutanlu://LoginAct", "");
            RxBusUtil.getIntanceBus().post(new RxBusMessage(1000));
        } else {
            tv_err_title.setText(msg + "");
            tv_err_title.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads et_phone rather than s. A non-empty number switches to the custom font and enables
        // tv_next with the highlighted colours; an empty one restores the default typeface and the
        // disabled look.
        if (!TextUtils.isEmpty(et_phone.getText().toString())) {
            et_phone.setTypeface(FontCustom.setFont(mContext));
            tv_next.setBackgroundColor(Color.parseColor("#FFDC20"));
            tv_next.setTextColor(Color.parseColor("#ff000000"));
            tv_next.setEnabled(true);
        } else {
            et_phone.setTypeface(null);
            tv_next.setBackgroundColor(Color.parseColor("#29000000"));
            tv_next.setTextColor(Color.parseColor("#ffffff"));
            tv_next.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
