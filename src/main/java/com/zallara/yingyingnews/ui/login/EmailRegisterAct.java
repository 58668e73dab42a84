/*
 * Email sign-up screen: the user types an email address, and the next button, enabled only while
 * the field is non-empty, sends a "login.reg.pre" gateway request with accType "email". A 200
 * reply opens VerifyCodeAct with oprFrom "reg". The toolbar's right-hand text leads to
 * EmailLoginAct and another link leads to PhoneRegisterAct, and each finishes its target's static
 * instance first. Errors show inline or, for code 40000, reset the session, and keyboard callbacks
 * swap the field hint for a floating label.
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
import com.zallara.yingyingnews.util.FontCustom;
import com.zallara.yingyingnews.util.SoftKeyBoardListener;

import java.util.HashMap;

/**
 * E-mail注册
 */
public class EmailRegisterAct extends BaseFluxActivity<HomeStore, HomeActions> implements SoftKeyBoardListener.OnSoftKeyBoardChangeListener, TextWatcher {

    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_to_email)
    TextView tv_to_email;
    @BindView(R.id.tv_err_title)
    TextView tv_err_title;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_iv_right)
    ImageView toolbarIvRight;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;

    /**
     * Most recently created register screen, set in initData and cleared in onDestroy.
     * EmailLoginAct reads it to finish an old copy before it opens a new one.
     */
    private static EmailRegisterAct ins;
    public static EmailRegisterAct getInstance() {
        return ins;
    }

    @Override
    public void onDestroy() {
        // Here the base class's onDestroy runs before the static reference is cleared. The
        // identity check still leaves a newer instance in place.
        super.onDestroy();
        if (ins == this) {
            ins = null;
        }
    }

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_register_email;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Disabled until onTextChanged sees text in the field.
        tv_next.setEnabled(false);
        ins = this;
        setup("", R.mipmap.res_ic_back, v -> finish());
        // The toolbar's right-hand text becomes a visible login link, wired in setListener.
        toolbarTvRight.setText("登录");
        toolbarTvRight.setTextColor(Color.parseColor("#cc000000"));
        toolbarTvRight.setVisibility(View.VISIBLE);
        SoftKeyBoardListener.setListener(this, this);
        et_phone.addTextChangedListener(this);
    }

    @Override
    public void setListener() {
        click(tv_to_email).subscribe(o -> {
            if (PhoneRegisterAct.getInstance() != null) {
                PhoneRegisterAct.getInstance().finish();
            }
            // Phone registration replaces this screen, so back does not return to the email form.
            startActivity(new Intent(mContext, PhoneRegisterAct.class));
            finish();
        });
        click(toolbarTvRight).subscribe(o -> {
            // An existing login screen is finished first, so moving between login and register
            // keeps one copy of it. This screen stays below the new one.
            if (EmailLoginAct.getInstance() != null) {
                EmailLoginAct.getInstance().finish();
            }
            startActivity(new Intent(mContext, EmailLoginAct.class));
        });

        click(tv_next).subscribe(o -> {
            HashMap<String, Object> params = new HashMap<>();
            params.put("accId", et_phone.getText().toString());
            params.put("accType", "email");
            // This screen sends the registration pre-check, while the login and reset screens both
            // send "login.pwd.pre".
            actionsCreator().gateway(this, "login.reg.pre", params);
        });
    }

    @Override
    protected void updateView(Store.StoreChangeEvent changeEvent) {
        // Only a 200 result for "login.reg.pre" navigates; other results are ignored, and failures
        // arrive through onError.
        switch (changeEvent.code) {
            case 200:
                String url = changeEvent.url;
                switch (url) {
                    case "login.reg.pre":// 注册预判断
                        // Passes type "email" and oprFrom "reg", with the account re-read from the
                        // field when the reply arrives.
                        startActivity(new Intent(mContext, VerifyCodeAct.class).putExtra("type", "email").putExtra("oprFrom", "reg").putExtra("accId", et_phone.getText().toString()));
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
    public void onError(int code, String errorMsg, String extra) {
        hideLoading();
        // Clears the token, routes to the login screen by its router URI and posts RxBus message
        // 1000. The inline error is skipped in this case.
        if (code == 40000) {// token过期
            TokenManager.getInstance().clearToken();
            RouterUtils.goAct(mContext, "qutanlu://LoginAct", "");
            RxBusUtil.getIntanceBus().post(new RxBusMessage(1000));
        } else {
            // Concatenating with "" shows a null message as the text "null" instead of throwing.
            tv_err_title.setText(errorMsg + "");
            tv_err_title.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void keyBoardShow(int height) {
        // With the keyboard up, the hint is cleared and tv_phone is shown above the field as its
        // label.
        et_phone.setHint("");
        tv_phone.setVisibility(View.VISIBLE);
    }

    @Override
    public void keyBoardHide(int height) {
        et_phone.setHint("邮箱");
        // The hint returns, and the label is hidden only when the field is empty. INVISIBLE keeps
        // its space, so nothing shifts.
        if (TextUtils.isEmpty(et_phone.getText().toString())) {
            tv_phone.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text in the field gives the custom font, the active style and an enabled button. An
        // empty field restores the default typeface and the dimmed, disabled button, for example
        // after the last character is deleted.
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
