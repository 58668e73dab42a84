/*
 * Phone-number login entry, reachable through three router paths, that sends the number and region
 * code as a "login.pwd.pre" request and picks the next screen from the reply. A 200 reply leads to
 * PwdLoginAct, or to VerifyCodeAct when the reply message is the no-password text. An error with
 * code 10000 also leads to VerifyCodeAct. Clicks open email login, registration, password reset
 * and CheckAddrAct; for the first three, any open copy of the target screen is closed first
 * through its static getInstance. Keyboard and text callbacks toggle the phone hint and the Next
 * button in the same way as PhoneForgetAct.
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

import com.github.mzule.activityrouter.annotation.Router;
import com.zalbemex.base.app.RouterUtils;
import com.zalbemex.base.utils.RxBusMessage;
import com.zalbemex.base.utils.RxBusUtil;
import com.zalbemex.base.utils.SoftKeyboardUtils;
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
 * Declares three router paths, one of which takes a :key parameter; onError routes to the LoginAct
 * path declared here.
 */
@Router({"LoginAct", "LoginActs/:key", "openPage/login"})
public class PhoneLoginAct extends BaseFluxActivity<HomeStore, HomeActions> implements SoftKeyBoardListener.OnSoftKeyBoardChangeListener, TextWatcher {

    @Override
    public int getLayoutId() {
        return R.layout.act_login_phone;
    }

    // Returns the instance set in initData, or null before that and once that instance is
    // destroyed.
    public static PhoneLoginAct getInstance() {
        return ins;
    }

    private static PhoneLoginAct ins = null;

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
    @BindView(R.id.ll_country)
    LinearLayout ll_country;
    @BindView(R.id.tv_to_email)
    TextView tv_to_email;
    @BindView(R.id.tv_forget_pwd)
    TextView tv_forget_pwd;
    @BindView(R.id.tv_err_title)
    TextView tv_err_title;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Next stays disabled until a number is typed.
        tv_next.setEnabled(false);
        ins = PhoneLoginAct.this;
        setup("", R.mipmap.res_ic_back, v -> {
            // The keyboard is hidden before finishing, so it is not left open after this screen
            // closes.
            SoftKeyboardUtils.hideSystemSoftKeyboard(PhoneLoginAct.this);
            finish();
        });

        // The right toolbar text becomes the registration action that is handled in setListener.
        toolbarTvRight.setText("注册");
        toolbarTvRight.setTextColor(Color.parseColor("#cc000000"));
        toolbarTvRight.setVisibility(View.VISIBLE);

        SoftKeyBoardListener.setListener(PhoneLoginAct.this, PhoneLoginAct.this);
        et_phone.addTextChangedListener(PhoneLoginAct.this);

        tv_country_code.setTypeface(FontCustom.setFont(mContext));

        // Message 1002 sets the displayed code with a "+" prefix, for example "86" becomes "+86";
        // the prefix is stripped again before sending.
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
            // Finishes any open EmailLoginAct, starts a fresh one and then finishes this screen.
            if (EmailLoginAct.getInstance() != null) {
                EmailLoginAct.getInstance().finish();
            }
            startActivity(new Intent(mContext, EmailLoginAct.class));
            finish();
        });
        click(tv_next).subscribe(o -> {
            HashMap<String, Object> map = new HashMap<>();
            // The region code is sent without "+", and accId is the typed text; the reply is
            // handled under the same key in updateView.
            map.put("regionCode", tv_country_code.getText().toString().replace("+", ""));
            map.put("accId", et_phone.getText().toString());
            map.put("accType", "phone");
            actionsCreator().gateway(this, "login.pwd.pre", map);
        });
        click(ll_country).subscribe(o -> {
            startActivity(new Intent(mContext, CheckAddrAct.class));
        });
        // Registration and password reset each finish an open copy of their screen and start a
        // fresh one, but keep this screen on the back stack.
        click(toolbarTvRight).subscribe(o -> {
            if (PhoneRegisterAct.getInstance() != null)
                PhoneRegisterAct.getInstance().finish();
            startActivity(new Intent(mContext, PhoneRegisterAct.class));
        });
        click(tv_forget_pwd).subscribe(o -> {
            if (PhoneForgetAct.getInstance() != null)
                PhoneForgetAct.getInstance().finish();
            startActivity(new Intent(mContext, PhoneForgetAct.class));
        });
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        // Only code 200 replies to "login.pwd.pre" lead anywhere. The account extras are read
        // again from the views when the reply arrives.
        switch (event.code) {
            case 200:
                switch (event.url) {
                    case "login.pwd.pre":
                        // No password set yet: go through code verification instead of password login
                        if ("该手机号未设置登录密码".equals(event.msg)) {
                            startActivity(new Intent(mContext, VerifyCodeAct.class).putExtra("type", "phone").putExtra("oprFrom", "edit").putExtra("accId", et_phone.getText().toString()).putExtra("regionCode", tv_country_code.getText().toString().replace("+", "")));
                        } else {
                            // Any other reply text proceeds to PwdLoginAct with the same type,
                            // accId and regionCode extras, but without oprFrom.
                            startActivity(new Intent(mContext, PwdLoginAct.class).putExtra("type", "phone").putExtra("accId", et_phone.getText().toString()).putExtra("regionCode", tv_country_code.getText().toString().replace("+", "")));
                        }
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
    public void onDestroy() {
        // Cleared before super.onDestroy, and only if it is still this instance, so a newer
        // screen's reference survives an older screen's destruction.
        if (ins == this) {
            ins = null;
        }
        super.onDestroy();
    }

    @Override
    public void keyBoardShow(int height) {
        // While the keyboard is up, the hint is blanked and tv_phone is shown instead.
        et_phone.setHint("");
        tv_phone.setVisibility(View.VISIBLE);
    }

    @Override
    public void keyBoardHide(int height) {
        // tv_phone hides again only when the field is empty.
        et_phone.setHint("手机号码");
        if (TextUtils.isEmpty(et_phone.getText().toString()))
            tv_phone.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onError(int code, String msg, String url) {
        hideLoading();
        // Code 40000 clears the token, routes to LoginAct and posts RxBus message 1000. Code 10000
        // opens VerifyCodeAct with the same extras as the no-password reply in updateView. Any
        // other code shows msg, where a null msg appears as "null".
        if (code == 40000) {
            TokenManager.getInstance().clearToken();
            RouterUtils.goAct(mContext, "qutanlu://LoginAct", "");
            RxBusUtil.getIntanceBus().post(new RxBusMessage(1000));
        } else if (code == 10000) {
            startActivity(new Intent(mContext, VerifyCodeAct.class).putExtra("type", "phone").putExtra("oprFrom", "edit").putExtra("accId", et_phone.getText().toString()).putExtra("regionCode", tv_country_code.getText().toString().replace("+", "")));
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
        // Reads et_phone rather than s. Non-empty text sets the custom font and enables tv_next
        // with the highlighted colours; empty text restores the default typeface and disables it.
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
