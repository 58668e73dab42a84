/*
 * Runs the phone-number login screen, which has a region-code picker, a send-code button with a
 * countdown and a login button. Choosing a region opens CheckAddrAct, and the chosen code comes
 * back as RxBus message 1002, which updates tv_country_code. The send-code and login taps check
 * the phone and then call the gateway action with the region code and phone. Successful results
 * come back through updateView, keyed by event.url, and failed ones through onError. A login
 * success stores the user info in TokenManager, posts several bus messages and finishes the
 * activity. The TextWatcher enables the login button only while both fields hold enough input.
 */
package com.zallara.yingyingnews.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.jaychang.st.OnTextClickListener;
import com.jaychang.st.Range;
import com.jaychang.st.SimpleText;
import com.zalbemex.base.app.UserInfoBean;
import com.zalbemex.base.utils.RxBusMessage;
import com.zalbemex.base.utils.RxBusUtil;
import com.zalbemex.base.utils.TokenManager;
import com.zalbemex.common.core.RouterHub;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.flux.stores.Store;
import com.zalbemex.common.utils.common.TimeCountUtil;
import com.zalbemex.common.utils.phone.PhoneUtil;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.app.App;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.activity.h5.UtilWebviewActs;
import com.zallara.yingyingnews.ui.mine.act.CheckAddrAct;
import com.zallara.yingyingnews.ui.mine.store.MineStore;
import com.zallara.yingyingnews.util.TalkingUtil;

import java.util.HashMap;

/**
 * Registered under RouterHub.LOGIN_ACT, so other screens open it through the router path rather
 * than by class.
 */
@Route(path = RouterHub.LOGIN_ACT)
public class LoginAct extends BaseFluxActivity<MineStore, HomeActions> implements TextWatcher {


    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    @BindView(R.id.ll_country)
    LinearLayout ll_country;
    @BindView(R.id.tv_country_code)
    TextView tv_country_code;

    /**
     * Created in initData, while setListener attaches its callbacks; setListener therefore relies
     * on initData having run first.
     */
    TimeCountUtil timeCountUtil;

    /**
     * Cleared by bus message 1000 and set back to true after a successful login; it is read only
     * in the login branch of updateView.
     */
    boolean isToMian = true;

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_login;
    }


    /**
     * Reads the "channel" entry from this app's manifest meta-data and falls back to an empty
     * string when the package lookup fails.
     */
    private String getChannel(Context context) {
        try {
            //注意是ApplicationInfo 不是 PackageItemInfo
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            return appInfo.metaData.getString("channel");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Empty title with a close icon whose click goes through the normal back handling.
        setup("", R.mipmap.res_ic_login_x, view -> onBackPressed());
        // 60000 ms total with 1000 ms ticks gives about 60 onTick calls before onfinishListener.
        timeCountUtil = new TimeCountUtil(60000, 1000, tvSendCode);


        // Message 1002 carries the bare region code, and a "+" is prepended, so "86" shows as
        // "+86". That displayed text, plus sign included, is later sent as regionCode.
        registerRxBus(rxBusMessage -> {
            if (1002 == rxBusMessage.what) {
                tv_country_code.setText("+" + rxBusMessage.msg);
            }
            if (1000 == rxBusMessage.what) {
                isToMian = false;
            }

        });

        // first(...) picks the first match of each bracketed title, colours it and makes it
        // clickable in tvDesc. Each click opens UtilWebviewActs with the page address in the
        // "urls" extra.
        SimpleText fakeTextView = SimpleText.from("登录即代表您已经同意《趣探路注册服务协议》《趣探路隐私政策》")
                .first("《趣探路注册服务协议》").textColor(R.color.res_colors)
                .onClick(tvDesc, new OnTextClickListener() {
                    @Override
                    public void onClicked(CharSequence text, Range range, Object data) {
                        startActivity(new Intent(mContext, UtilWebviewActs.class)
                                .putExtra("urls", "http://portal.example/register.html"));
                    }
                })
                .first("《趣探路隐私政策》").textColor(R.color.res_colors)
                .onClick(tvDesc, new OnTextClickListener() {
                    @Override
                    public void onClicked(CharSequence text, Range range, Object data) {
                        startActivity(new Intent(mContext, UtilWebviewActs.class)
                                .putExtra("urls", "http://portal.example/user_privacy.html"));
                    }
                });
        tvDesc.setText(fakeTextView);
    }

    @Override
    public void setListener() {
        // Both the phone and the code fields have this watcher, so editing either re-checks the
        // login button.
        etCode.addTextChangedListener(this);
        etPhone.addTextChangedListener(this);

        // The chosen region is not returned as an activity result; it arrives through the bus
        // subscription in initData.
        click(ll_country).subscribe(o -> {
            startActivity(new Intent(mContext, CheckAddrAct.class));
        });

        // When the countdown ends, the button gets its yellow background back, shows the retry
        // text and becomes tappable again.
        timeCountUtil.setOnTimeCountListenerUtil(new TimeCountUtil.OnTimeCountListenerUtil() {
            @Override
            public void onfinishListener() {
                tvSendCode.setBackgroundResource(R.drawable.res_gray_ffd92f_shape);
                tvSendCode.setText("重新获取");
                tvSendCode.setEnabled(true);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Shows millisUntilFinished exactly as TimeCountUtil passes it, with no conversion
                // here.
                tvSendCode.setText("倒计时(" + millisUntilFinished + ")");
            }
        });
        // An invalid phone returns early and leaves the button enabled. Otherwise the button is
        // greyed and disabled before the request, so repeated taps send only one request. The
        // countdown starts only when updateView sees a success.
        click(tvSendCode).subscribe(o -> {
            String phone = etPhone.getText().toString().trim();
            if (!PhoneUtil.getInstance().validatePhone(getContext(), phone)) {

                etPhone.setFocusable(true);
                return;
            }

            tvSendCode.setBackgroundResource(R.drawable.res_gray_f8f8f8_shape);
            tvSendCode.setEnabled(false);

            // 获取验证码
            final HashMap<String, Object> map = new HashMap<>();
            // Sends the displayed text, for example "+86", rather than a stored value.
            map.put("regionCode", tv_country_code.getText().toString());
            map.put("cell", phone);
            actionsCreator().gateway(LoginAct.this, "send.validate.code", map);


        });

        // The login button is only enabled once the code has 4 or more characters. This handler
        // still re-checks the phone and rejects an empty trimmed code, because whitespace-only
        // input passes the watcher's length test.
        click(tvLogin).subscribe(o -> {

            final String phone = etPhone.getText().toString().trim();
            final String code = etCode.getText().toString().trim();

            if (!PhoneUtil.getInstance().validatePhone(getContext(), phone)) {
                etPhone.setFocusable(true);
                return;
            }


            if (TextUtils.isEmpty(code)) {
                etCode.setFocusable(true);
                showToast("请输入短信验证码");
                return;
            }

            final HashMap<String, Object> params = new HashMap<>();

            params.put("regionCode", tv_country_code.getText().toString());
            params.put("cell", phone);
            params.put("code", code);
            // Fixed values; only regionCode, cell and code come from the screen.
            params.put("chanel", "yingyongbao");
            params.put("lastLoginDevice", "android");


            // The result returns to updateView under the "login" url, or to onError on failure.
            actionsCreator().gateway(LoginAct.this, "login", params);

        });
    }

    /**
     * Only code 200 is handled, and event.url, the action name passed to gateway, selects the
     * branch.
     */
    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        // Only code 200 is handled here; failures arrive through onError.
        switch (event.code) {
            case 200: {
                switch (event.url) {
                    case "send.validate.code":
                        showToast("短信发送成功");
                        timeCountUtil.start();
                        etCode.setFocusable(true);
                        break;
                    case "login":
                        // event.data is turned into a string and parsed as JSON into UserInfoBean,
                        // which then becomes the current user in TokenManager.
                        final UserInfoBean loginBean = new Gson().fromJson(event.data.toString(), UserInfoBean.class);
                        TokenManager.getInstance().setUserInfoBean(loginBean);
                        showToast("登录成功!");
                        // Posts 1005, then 1016 with the device token as a string, then 1011, for
                        // other screens subscribed to the bus.
                        RxBusUtil.getIntanceBus().post(new RxBusMessage(1005));
                        RxBusUtil.getIntanceBus().post(new RxBusMessage(1016, "" + App.mDeviceToken));
                        TalkingUtil.login(loginBean);
                        RxBusUtil.getIntanceBus().post(new RxBusMessage(1011));
                        // Both branches finish the screen; the false branch also resets isToMian.
                        if (!isToMian) {
                            finish();
                            isToMian = true;
                        } else {
                            finish();
                        }
                        break;
                }
            }
            break;
        }
    }

    @Override
    public void onError(int code, String msg, String action) {
        // A failed code request makes the send-code button usable again.
        if ("send.validate.code".equals(action)) {
            // Restores the same look the countdown finish sets, because a failed request never
            // starts the timer that would otherwise re-enable the button.
            tvSendCode.setBackgroundResource(R.drawable.res_gray_ffd92f_shape);
            tvSendCode.setEnabled(true);
        }
        // Runs after the button reset so the base class's handling still applies.
        super.onError(code, msg, action);
    }

    @Override
    public void onDestroy() {
        // Cancelled before super.onDestroy so no further tick or finish callback touches the
        // views.
        timeCountUtil.cancel();
        timeCountUtil = null;
        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Uses the raw, untrimmed text. A phone such as "13800000000" with code "123" disables the
        // button, and code "1234" enables it. An empty phone disables it whatever the code is.
        if (TextUtils.isEmpty(etPhone.getText().toString()) || etCode.getText().toString().length() < 4) {
            tvLogin.setBackgroundResource(R.drawable.res_gray_eaeaea_shape_r24);
            tvLogin.setEnabled(false);
        } else {
            tvLogin.setBackgroundResource(R.drawable.res_gray_ffd92f_shape_r24);
            tvLogin.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
