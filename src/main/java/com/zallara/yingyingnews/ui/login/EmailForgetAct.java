/*
 * Email step of the password reset flow: the user types an email address, and the next button,
 * enabled only while the field is non-empty, sends a "login.pwd.pre" gateway request with accType
 * "email". The Flux base class routes the reply to updateView on success, which opens
 * VerifyCodeAct with oprFrom "edit". Failures go to onError, which either shows the message inline
 * or treats code 40000 as a lost session. A static instance reference lets other screens find and
 * finish the live copy, and keyboard callbacks swap the field hint for a floating label.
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
 * E-mail修改登陆密码/设置登陆密码
 */
public class EmailForgetAct extends BaseFluxActivity<HomeStore, HomeActions> implements SoftKeyBoardListener.OnSoftKeyBoardChangeListener, TextWatcher {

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
     * Set in initData and returned by getInstance so other screens can finish this one. onDestroy
     * clears it only while it still points at this object, so an older copy being destroyed never
     * clears a newer one.
     */
    private static EmailForgetAct ins;
    public static EmailForgetAct getInstance() {
        return ins;
    }

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_forget_email;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Starts disabled because the field is empty; onTextChanged enables it once text is typed.
        tv_next.setEnabled(false);
        ins = this;
        setup("", R.mipmap.res_ic_back, v -> finish());
        // Keyboard visibility changes reach keyBoardShow and keyBoardHide, and each edit of the
        // field reaches onTextChanged.
        SoftKeyBoardListener.setListener(this, this);
        et_phone.addTextChangedListener(this);
    }

    @Override
    public void setListener() {
        click(tv_to_email).subscribe(o -> {
            if (PhoneRegisterAct.getInstance() != null) {
                PhoneRegisterAct.getInstance().finish();
            }
            // Opens the phone-number variant and closes this screen, so back does not return to
            // the email form.
            startActivity(new Intent(mContext, PhoneForgetAct.class));
            finish();
        });

        click(tv_next).subscribe(o -> {
            HashMap<String, Object> params = new HashMap<>();
            // The field text is sent as typed; the only check on it is the non-empty gate on the
            // button.
            params.put("accId", et_phone.getText().toString());
            params.put("accType", "email");
            actionsCreator().gateway(this, "login.pwd.pre", params);
        });
    }

    @Override
    protected void updateView(Store.StoreChangeEvent changeEvent) {
        // Only a 200 result for "login.pwd.pre" moves on; any other code or url is ignored here,
        // and failures arrive through onError instead.
        switch (changeEvent.code) {
            case 200:
                String url = changeEvent.url;
                switch (url) {
                    case "login.pwd.pre":// 密码预判断
                        // The account id is read from the field again at this point, so it is
                        // whatever the field holds when the reply arrives. It travels with type
                        // "email" and oprFrom "edit".
                        startActivity(new Intent(mContext, VerifyCodeAct.class).putExtra("type", "email").putExtra("oprFrom", "edit").putExtra("accId", et_phone.getText().toString()));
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
        // Clears the saved token, routes to the login screen by its router URI and posts RxBus
        // message 1000 to other subscribers. The inline error banner is not shown in this case.
        if (code == 40000) {// token过期
            TokenManager.getInstance().clearToken();
            RouterUtils.goAct(mContext, "qutanlu://LoginAct", "");
            RxBusUtil.getIntanceBus().post(new RxBusMessage(1000));
        } else {
            // Concatenating with "" turns a null message into the text "null" instead of throwing.
            tv_err_title.setText(errorMsg + "");
            tv_err_title.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void keyBoardShow(int height) {
        // Keyboard up: the hint is cleared and tv_phone is shown above the field as its label.
        et_phone.setHint("");
        tv_phone.setVisibility(View.VISIBLE);
    }

    @Override
    public void keyBoardHide(int height) {
        et_phone.setHint("邮箱");
        // Keyboard down: the hint comes back, but the label stays if text remains. INVISIBLE keeps
        // its space, so the layout does not jump.
        if (TextUtils.isEmpty(et_phone.getText().toString())) {
            tv_phone.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Switches the next button between an active style and a dimmed, disabled style depending
        // on whether the field has text; deleting the last character disables it again. The custom
        // font applies only to non-empty text, and null restores the default typeface.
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

    @Override
    public void onDestroy() {
        if (ins == this) {
            ins = null;
        }
        super.onDestroy();
    }

}
