/*
 * Runs the password step of login for an account chosen on an earlier screen, which passes the
 * account type, region code and account id as intent extras. The next button encrypts the typed
 * password with AesUtil and sends it, with those extras, a device id and a channel, to the gateway
 * action "login.pwd.verify". On code 200, updateView stores the parsed user info, tries to log in
 * the chat user, broadcasts the login over RxBus and EventBus, then closes the keyboard and the
 * login screens. onError shows the message, or on 40000 resets to login. A text watcher enables
 * next only while a password is typed.
 */
package com.zallara.yingyingnews.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

import org.greenrobot.eventbus.EventBus;

/**
 * 密码登录
 */
public class PwdLoginAct extends BaseFluxActivity<HomeStore, HomeActions> implements SoftKeyBoardListener.OnSoftKeyBoardChangeListener, TextWatcher {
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
    @BindView(R.id.tv_forget_pwd)
    TextView tv_forget_pwd;

    /**
     * Holds the current mode of et_pwd. The eye-icon click reads it to pick the other mode, then
     * flips it.
     */
    private boolean pwdIsVisible = false;//默认不显示密码
    /**
     * These three are filled from the intent in initData and sent unchanged as accType, regionCode
     * and accId; each is null when its extra is missing.
     */
    String loginType = "";
    String regionCode = "";
    String accId = "";
    /**
     * Static handle to the most recent instance, set in initData and cleared in onDestroy.
     */
    private static PwdLoginAct ins;
    /**
     * Returns null before initData has run and after the registered instance is destroyed.
     */
    public static PwdLoginAct getInstance() {
        return ins;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the handle only if no newer instance has replaced it.
        if (ins == this) {
            ins = null;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tv_next.setEnabled(false);
        ins = this;
        final PwdLoginAct act = this;
        setup("", R.mipmap.res_ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                act.finish();
            }
        });
        loginType = getIntent().getStringExtra("type");
        regionCode = getIntent().getStringExtra("regionCode");
        accId = getIntent().getStringExtra("accId");
        // Any value other than "phone", including a missing extra, selects the email wording for
        // the label and hint.
        if("phone".equals(loginType)){
            tv_phone.setText("账号密码");
            et_pwd.setHint("账号密码");
        }else{
            tv_phone.setText("邮箱密码");
            et_pwd.setHint("邮箱密码");
        }
        //将需要点击的文字加入
        SimpleText mTemp = SimpleText.from("登录即代表您已经同意《趣探路注册服务协议》《趣探路隐私政策》")
                .first("《趣探路注册服务协议》")
                .textColor(R.color.res_colors)
                .onClick(tv_desc, new OnTextClickListener() {
                    @Override
                    public void onClicked(CharSequence charSequence, Range range, Object o) {
                        //点击后执行动作
                        startActivity(new Intent(mContext, UtilWebviewActs.class)
                                .putExtra("urls", "http://docs.example/register.html"));
                    }
                }).first("《趣探路隐私政策》")
                .textColor(R.color.res_colors)
                .onClick(tv_desc, new OnTextClickListener() {
                    @Override
                    public void onClicked(CharSequence charSequence, Range range, Object o) {
                        //点击后执行动作
                        startActivity(new Intent(mContext, UtilWebviewActs.class)
                                .putExtra("urls", "http://docs.example/user_privacy.html"));
                    }
                });
        // Each first(...) call picks the first occurrence of its bracketed title in the sentence,
        // colours it, and makes a tap open UtilWebviewActs with that document's address. The
        // styled text takes effect only once it is set on tv_desc here.
        tv_desc.setText(mTemp);
    }

    @Override
    public void setListener() {
        // The keyboard listener drives keyBoardShow and keyBoardHide; the text watcher drives
        // onTextChanged.
        SoftKeyBoardListener.setListener(this, this);
        et_pwd.addTextChangedListener(this);
        final PwdLoginAct act = this;
        // Toggles between masked and plain input. Changing the input type can move the cursor, so
        // the selection is put back at the end of the text afterwards.
        click(iv_show).subscribe(o -> {
            if(act.pwdIsVisible){
                iv_show.setImageResource(R.mipmap.res_ic_pwd_hide);
                et_pwd.setSelection(et_pwd.length());
                et_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD); //隐藏密码
            }else{
                iv_show.setImageResource(R.mipmap.res_ic_login_pwd);
                et_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD); //显示密码
            }
            et_pwd.setSelection(et_pwd.length());
            act.pwdIsVisible = !pwdIsVisible; //是否显示密码
        });
        click(tv_next).subscribe(o -> {
            HashMap<String, Object> mPhoneMaps = new HashMap<>();
            mPhoneMaps.put("regionCode", act.regionCode);
            mPhoneMaps.put("accId", act.accId);
            mPhoneMaps.put("accType", act.loginType);
            // Only the encrypted form of the password is put in the request map.
            mPhoneMaps.put("pwd", AesUtil.encrypt(et_pwd.getText().toString(), "YOUR_AES_KEY_16B"));
            // Prefixing an empty string turns a null device id into the text "null" instead of a
            // null map entry.
            mPhoneMaps.put("lastLoginDevice", "" + SPUtils.getUnId(act.mContext));
            mPhoneMaps.put("channel", "yingyongbao");
            actionsCreator().gateway(act, "login.pwd.verify", mPhoneMaps);
        });
        click(tv_forget_pwd).subscribe(o -> {
            // Any open forgot-password screen is finished before a new one starts; this screen
            // stays open underneath.
            if(PhoneForgetAct.getInstance() != null){
                PhoneForgetAct.getInstance().finish();
            }
            act.startActivity(new Intent(act.mContext, PhoneForgetAct.class));
        });
    }

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        int code = event.code;
        if(code == 200){
            switch (event.url){
                case "login.pwd.verify":
                    // event.data is turned into a string and parsed as UserInfoBean, which is
                    // stored in TokenManager before the chat login and broadcasts that follow.
                    UserInfoBean mState = new Gson().fromJson(event.data.toString(), UserInfoBean.class);
                    TokenManager.getInstance().setUserInfoBean(mState);
                    // Chat login is best effort. A missing or malformed chat token, or a missing
                    // data field, ends in an exception that is caught, so the rest of the success
                    // path still runs.
                    try{
                        TokenFetcherModel mTokenFetcherModel = new Gson().fromJson(mState.getChatToken() + "", TokenFetcherModel.class);
                        TokenManager.getInstance().setTokenFetcherModel(mTokenFetcherModel);
                        UserManager.getInstance().newMIMCUser(mTokenFetcherModel.getData().getAppAccount()).login();
                    }catch (Exception e){}
                    showToast("登录成功!");
                    // Posts RxBus messages 1005, 1016 (carrying the device token, where null
                    // becomes "null") and 1011, then a LoginSucessEvent with the user id on the
                    // EventBus.
                    RxBusUtil.getIntanceBus().post(new RxBusMessage(1005));
                    RxBusUtil.getIntanceBus().post(new RxBusMessage(1016, App.mDeviceToken + ""));
                    RxBusUtil.getIntanceBus().post(new RxBusMessage(1011));
                    EventBus.getDefault().post(new LoginSucessEvent(TokenManager.getInstance().getUserId()));
                    TalkingUtil.login(mState);
                    //立即关闭键盘
                    SoftKeyBoardListener.hideSoftKeyboard(this);
                    TalkingUtil.finishAllLoginAct();
                    TalkingUtil.finishAllLoginAct();
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onError(int code, String errorMessage, String url) {
        hideLoading();
        // Code 40000 clears the token, routes to the login screen and posts RxBus message 1000;
        // any other code shows the message in tv_err_title.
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
        // Reads the field rather than s. Any typed password gets the custom font and an enabled,
        // active-coloured next button; an empty field restores the default typeface and the grey
        // disabled state.
        if(!TextUtils.isEmpty(et_pwd.getText().toString())){
            et_pwd.setTypeface(FontCustom.setFont(mContext));
            tv_next.setBackgroundColor(Color.parseColor("#FFDC20"));
            tv_next.setTextColor(Color.parseColor("#ff000000"));
            tv_next.setEnabled(true);
        }else{
            et_pwd.setTypeface(null);
            tv_next.setBackgroundColor(Color.parseColor("#29000000"));
            tv_next.setTextColor(Color.parseColor("#ffffff"));
            tv_next.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}

    @Override
    public void keyBoardShow(int height) {
        et_pwd.setHint("");
        tv_phone.setVisibility(View.VISIBLE);
    }

    @Override
    public void keyBoardHide(int height) {
        // Restores the hint that matches the account type read in initData. The label is hidden
        // only when no password has been typed.
        if("phone".equals(loginType)){
            et_pwd.setHint("账号密码");
        }else{
            et_pwd.setHint("邮箱密码");
        }
        if(TextUtils.isEmpty(et_pwd.getText().toString())){
            tv_phone.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_login_pwd;
    }
}
