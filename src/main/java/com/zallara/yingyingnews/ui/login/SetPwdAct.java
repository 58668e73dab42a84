/*
 * Final step of the account flow: reads the account id, account type, region code and verification
 * code from Intent extras, then waits for a password that is non-empty and mixes letters with
 * digits. The password is encrypted with AesUtil and sent with those values through the flux
 * actions creator as the "login.pwd.set2" gateway call. The reply comes back in updateView, which
 * on code 200 parses and caches the user info, tries a chat login, posts bus events and closes the
 * login screens; failures arrive in onError. A static ins field gives other screens the live
 * instance, and onDestroy clears it.
 */
package com.zallara.yingyingnews.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jaychang.st.OnTextClickListener;
import com.jaychang.st.Range;
import com.jaychang.st.SimpleText;
import com.solvino.market.appcommon.event.LoginSucessEvent;
import com.zalbemex.base.app.RouterUtils;
import com.zalbemex.base.app.UserInfoBean;
import com.zalbemex.base.utils.AesUtil;
import com.zalbemex.base.utils.RxBusMessage;
import com.zalbemex.base.utils.RxBusUtil;
import com.zalbemex.base.utils.TokenFetcherModel;
import com.zalbemex.base.utils.TokenManager;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.flux.stores.Store;
import com.zalbemex.common.utils.SPUtils;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.app.App;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.activity.h5.UtilWebviewActs;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.ui.mimc.UserManager;
import com.zallara.yingyingnews.util.FontCustom;
import com.zallara.yingyingnews.util.SoftKeyBoardListener;
import com.zallara.yingyingnews.util.TalkingUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The keyboard listener swaps the hint for the tv_phone label, and the TextWatcher enables tv_next
 * only while the password field holds text.
 */
public class SetPwdAct extends BaseFluxActivity<HomeStore, HomeActions> implements SoftKeyBoardListener.OnSoftKeyBoardChangeListener, TextWatcher {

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
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.iv_show)
    ImageView iv_show;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_err_title)
    TextView tv_err_title;
    /**
     * Starts false so the field masks input; each tap on iv_show changes the transformation first
     * and then flips this flag.
     */
    private boolean pwdIsVisible = false;

    /**
     * Set in initData and cleared in onDestroy, so getInstance returns null once this screen is
     * gone.
     */
    private static SetPwdAct ins;

    public static SetPwdAct getInstance() {
        return ins;
    }

    /**
     * These are filled from Intent extras; regionCode is read only when type is "phone", so for
     * other types it keeps its empty default.
     */
    String type = "";
    String regionCode = "";
    String accId = "";
    String code = "";

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ins = this;
        // Stays disabled until onTextChanged sees a non-empty password.
        tv_next.setEnabled(false);
        setup("", R.mipmap.res_ic_back, view -> finish());

        type = getIntent().getStringExtra("type");
        if ("phone".equals(type)) {
            regionCode = getIntent().getStringExtra("regionCode");
        }
        accId = getIntent().getStringExtra("accId");
        code = getIntent().getStringExtra("code");

        tv_phone.setText("账号密码");
        et_pwd.setHint("账号密码");

        // Builds the consent line with two clickable spans, each placed on the first occurrence of
        // its bracketed title and coloured, and each opening UtilWebviewActs with its page address
        // in the "urls" extra.
        SimpleText text = SimpleText.from("注册即代表您已经同意《示例应用注册服务协议》《示例应用隐私政策》")
                .first("《示例应用注册服务协议》").textColor(R.color.res_colors)
                .onClick(tv_desc, new OnTextClickListener() {
                    @Override
                    public void onClicked(CharSequence text, Range range, Object data) {
                        startActivity(new Intent(mContext, UtilWebviewActs.class).putExtra("urls", "http://docs.example/register.html"));
                    }
                })
                .first("《示例应用隐私政策》").textColor(R.color.res_colors)
                .onClick(tv_desc, new OnTextClickListener() {
                    @Override
                    public void onClicked(CharSequence text, Range range, Object data) {
                        startActivity(new Intent(mContext, UtilWebviewActs.class).putExtra("urls", "http://docs.example/user_privacy.html"));
                    }
                });
        tv_desc.setText(text);
    }

    @Override
    public void setListener() {
        SoftKeyBoardListener.setListener(this, this);
        et_pwd.addTextChangedListener(this);
        // When the text is visible it goes back to password dots; otherwise it is shown as plain
        // text. The cursor is moved to the end after the transformation changes.
        click(iv_show).subscribe(v -> {
            if (pwdIsVisible) {
                iv_show.setImageResource(R.mipmap.res_ic_login_pwd);
                et_pwd.setSelection(et_pwd.length());
                et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                iv_show.setImageResource(R.mipmap.res_ic_pwd_hide);
                et_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            et_pwd.setSelection(et_pwd.length());
            pwdIsVisible = !pwdIsVisible;
        });
        // Validation runs before any request: empty text, or text lacking either a letter or a
        // digit, stops with a toast and no gateway call. For example "abc123" passes but "abcdef"
        // is rejected.
        click(tv_next).subscribe(v -> {
            if (TextUtils.isEmpty(et_pwd.getText().toString())) {
                showToast("密码不能为空");
                return;
            }
            if (!isLetterDigit(et_pwd.getText().toString())) {
                showToast("密码必须由字母数字组合");
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("regionCode", regionCode);
            map.put("accId", accId);
            map.put("accType", type);
            map.put("code", code);
            // Only the AesUtil-encrypted form of the password goes into the request map, encrypted
            // with the fixed key string given here.
            map.put("pwd", AesUtil.encrypt(et_pwd.getText().toString(), "YOUR_AES_KEY_16B"));
            // Appending "" turns the device id into a String, giving "null" if getUnId returns
            // null.
            map.put("lastLoginDevice", SPUtils.getUnId(mContext) + "");
            map.put("channel", "yingyongbao");
            // The request name is also the key that updateView switches on and onError receives,
            // so it must match the case label below.
            actionsCreator().gateway(SetPwdAct.this, "login.pwd.set2", map);
        });
    }

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_set_pwd;
    }

    @Override
    public void onDestroy() {
        // Clears the static reference only if it still points at this instance, so a newer screen
        // that already replaced it keeps its entry.
        if (ins == this) {
            ins = null;
        }
        super.onDestroy();
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        // Only code 200 is handled; any other code leaves the screen unchanged.
        if (event.code == 200) {
            switch (event.url) {
                case "login.pwd.set2":
                    Gson gson = new Gson();
                    // The response data is turned into a string with toString and parsed again
                    // into UserInfoBean.
                    UserInfoBean userInfoBean = gson.fromJson(event.data.toString(), UserInfoBean.class);

                    // 这里还是做缓存
                    TokenManager.getInstance().setUserInfoBean(userInfoBean);

                    try {
                        // The chat token is a JSON string nested in the user info. Any failure,
                        // whether in parsing, a missing model or the chat login, is swallowed so
                        // the remaining login steps still run.
                        TokenFetcherModel model = new Gson().fromJson(userInfoBean.getChatToken() + "", TokenFetcherModel.class);
                        TokenManager.getInstance().setTokenFetcherModel(model);
                        //注册或登录
                        UserManager.getInstance().newMIMCUser(model.getData().getAppAccount()).login();
                    } catch (Exception ignored) {
                    }
                    // Posts three RxBus messages with fixed codes, the second carrying the device
                    // token as a String, then posts LoginSucessEvent with the new user id to
                    // EventBus subscribers.
                    RxBusUtil.getIntanceBus().post(new RxBusMessage(1005));
                    RxBusUtil.getIntanceBus().post(new RxBusMessage(1016, App.mDeviceToken + ""));
                    RxBusUtil.getIntanceBus().post(new RxBusMessage(1011));
                    EventBus.getDefault().post(new LoginSucessEvent(TokenManager.getInstance().getUserId()));

                    TalkingUtil.login(userInfoBean);

                    SoftKeyBoardListener.hideSoftKeyboard(SetPwdAct.this);

                    // Closes the other login screens and PwdLoginAct through its static instance
                    // when one exists, then finishes this screen.
                    TalkingUtil.finishAllLoginAct();
                    TalkingUtil.finishAllLoginAct();
                    if (PwdLoginAct.getInstance() != null) {
                        PwdLoginAct.getInstance().finish();
                    }
                    if (PwdLoginAct.getInstance() != null) {
                        PwdLoginAct.getInstance().finish();
                    }

                    finish();
                    break;
            }
        }
    }

    @Override
    public void onError(int errorCode, String throwableString, String url) {
        hideLoading();
        // Error code 40000 clears the stored token, routes to the login screen and posts RxBus
        // message 1000; any other error shows its text in red in tv_err_title.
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
    public void keyBoardShow(int h) {
        // While the keyboard is up, the hint is cleared and the tv_phone label is shown above the
        // field instead.
        et_pwd.setHint("");
        tv_phone.setVisibility(View.VISIBLE);
    }

    @Override
    public void keyBoardHide(int h) {
        et_pwd.setHint("账号密码");
        // The label stays visible after the keyboard hides if the field holds text, because the
        // restored hint is not drawn then.
        if (TextUtils.isEmpty(et_pwd.getText().toString())) {
            tv_phone.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any text applies the FontCustom font and turns tv_next into an enabled yellow button;
        // empty text restores the default typeface and a disabled grey button.
        if (!TextUtils.isEmpty(et_pwd.getText().toString())) {
            et_pwd.setTypeface(FontCustom.setFont(mContext));
            tv_next.setBackgroundColor(Color.parseColor("#FFDC20"));
            tv_next.setTextColor(Color.parseColor("#ff000000"));
            tv_next.setEnabled(true);
        } else {
            et_pwd.setTypeface(null);
            tv_next.setBackgroundColor(Color.parseColor("#29000000"));
            tv_next.setTextColor(Color.parseColor("#ffffff"));
            tv_next.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 判断字符串是数字加字母
     */
    public static boolean isLetterDigit(String s) {
        boolean isDigit = false;//定义一个boolean值，用来表示是否包含数字
        boolean isLetter = false;//定义一个boolean值，用来表示是否包含字母
        // Scans every character; other symbols are allowed, so "a1!" passes while "" and "123"
        // fail. Character.isLetter also accepts non-Latin letters such as Chinese characters.
        for (int i = 0; i < s.length(); i++) {   //循环遍历字符串
            if (Character.isDigit(s.charAt(i))) {     //用char包装类中的判断数字的方法判断每一个字符
                isDigit = true;
            }
            if (Character.isLetter(s.charAt(i))) {   //用char包装类中的判断字母的方法判断每一个字符
                isLetter = true;
            }
        }
        return isDigit && isLetter;
    }

}
