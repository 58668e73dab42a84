/*
 * Binds a bank card through a router-reachable form. initData reads cardId, jumpUrl and oprType
 * from the intent, decoding jumpUrl from Base64 to UTF-8, requests my.info, and listens on the
 * RxBus for the bank chosen in MyCheckBankAct. setListener makes submit enabled only while all six
 * fields are non-empty, lets the send-code button post bank.card.bind.vcode, and lets submit post
 * bank.card.bind. Every gateway reply returns through updateView, which branches on event.url;
 * failures go to onError, which hides the loading and re-enables the send-code button.
 */
package com.zallara.yingyingnews.ui.mine.act;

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

import com.github.mzule.activityrouter.annotation.Router;
import com.google.gson.Gson;
import com.jaychang.st.OnTextClickListener;
import com.jaychang.st.Range;
import com.jaychang.st.SimpleText;
import com.solvino.market.appcommon.utils.Base64;
import com.zalbemex.base.app.RouterUtils;
import com.zalbemex.base.utils.RxBusMessage;
import com.zalbemex.base.utils.RxBusUtil;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.flux.stores.Store;
import com.zalbemex.common.utils.common.TimeCountUtil;
import com.zalbemex.common.utils.phone.PhoneUtil;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.CheckBankBean;
import com.zallara.yingyingnews.ui.bean.InfoBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.activity.h5.UtilWebviewActs;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.util.Utils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * The route string page/bindBankCard lets RouterUtils open this screen, for example from a jumpUrl
 * elsewhere.
 */
@Router("page/bindBankCard")

public class MyAddBankAct extends BaseFluxActivity<HomeStore, HomeActions> implements TextWatcher {


    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_add_bank;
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
    @BindView(R.id.et_card_num)
    EditText etCardNum;
    @BindView(R.id.et_card_name)
    EditText etCardName;
    @BindView(R.id.tv_card_type)
    TextView tvCardType;
    @BindView(R.id.et_id_card)
    EditText etIdCard;
    @BindView(R.id.et_card_phone)
    EditText etCardPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.ll_all)
    LinearLayout ll_all;


    @BindView(R.id.tv_submit)
    TextView tvSubmit;


    /**
     * Countdown for the send-code label: 60 000 ms in total, ticking every 1 000 ms.
     */
    TimeCountUtil timeCountUtil;

    /**
     * Only chooses between the add and edit titles; it is never sent with a request.
     */
    String cardId;


    /**
     * Decoded route opened after a successful bind, then the screen finishes.
     */
    String jumpUrl;


    String strs = "同意《服务协议》";

    /**
     * Forwarded with both requests only when non-empty.
     */
    String oprType;

    /**
     * Set only by RxBus message 1021. While it is null, both buttons stop with a toast asking the
     * user to pick a bank.
     */
    private CheckBankBean.ListBean checkBankBean;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Submit starts disabled; onTextChanged enables it once every watched field has text.
        tvSubmit.setEnabled(false);
        timeCountUtil = new TimeCountUtil(60 * 1000, 1000, tvSendCode);

        cardId = getIntent().getStringExtra("cardId");

        jumpUrl = getIntent().getStringExtra("jumpUrl");
        oprType = getIntent().getStringExtra("oprType");
        // The form container ll_all is made visible only when the my.info reply reaches
        // updateView.
        getUserInfo();


        if (!TextUtils.isEmpty(jumpUrl)) {

            // If building the UTF-8 string throws, jumpUrl keeps its still-encoded value.
            byte[] base64Data = Base64.decode(jumpUrl);


            try {
                jumpUrl = new String(base64Data, "utf-8");
                Log.e("aaaaa", jumpUrl);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        if (TextUtils.isEmpty(cardId)) {
            setup("添加银行卡", R.mipmap.res_ic_back, v -> {
                onBackPressed();
            });


        } else {

            setup("修改银行卡", R.mipmap.res_ic_back, v -> {
                onBackPressed();
            });

        }

        // Only the first occurrence of 《服务协议》 is coloured and clickable; the click opens
        // UtilWebviewActs with a fixed page in the "urls" extra.
        tvDesc.setText(SimpleText.from(strs)
                .first("《服务协议》")
                .textColor(R.color.res_colors)
                .onClick(tvDesc, new OnTextClickListener() {
                    @Override
                    public void onClicked(CharSequence text, Range range, Object data) {

                        startActivity(
                                new Intent(mContext, UtilWebviewActs.class)
                                        .putExtra("urls", "http://share.app.example/register.html"));


                    }
                }));


        // bank picked in MyCheckBankAct
        registerRxBus(rxBusMessage -> {
            // Message 1021 carries the chosen CheckBankBean.ListBean. Writing its name into
            // tvCardType also fires the text watcher, because tvCardType is watched.
            if (1021 == rxBusMessage.what) {
                checkBankBean = (CheckBankBean.ListBean) rxBusMessage.obj;

                try {
                    tvCardType.setText("" + checkBankBean.getBankName());
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Sends my.info with no parameters; the reply pre-fills the identity fields in updateView.
     */
    private void getUserInfo() {

        Map<String, Object> params = new HashMap<>();

        actionsCreator().gateway(this, "my.info", params);

    }

    @Override
    public void setListener() {

        // One watcher is attached to all six fields, so any edit re-evaluates whether submit is
        // enabled.
        tvCardType.addTextChangedListener(this);
        etCardNum.addTextChangedListener(this);
        etCardName.addTextChangedListener(this);
        etIdCard.addTextChangedListener(this);
        etCardPhone.addTextChangedListener(this);
        etCode.addTextChangedListener(this);

        Utils.bankCardInput(etCardNum);

        // The countdown drives the label. Exceptions from setText are swallowed, so a failed label
        // update never breaks the timer.
        timeCountUtil.setOnTimeCountListenerUtil(new TimeCountUtil.OnTimeCountListenerUtil() {
            @Override
            public void onfinishListener() {
                try {
                    tvSendCode.setText("重新获取");
                } catch (Exception e) {

                }

            }

            @Override
            public void onTick(long substring) {
                try {
                    tvSendCode.setText("倒计时(" + substring + ")");
                } catch (Exception e) {

                }

            }
        });


        // Checks run in order and stop at the first failure: phone format, bank chosen, card
        // number, name, id number, phone non-empty.
        click(tvSendCode).subscribe((Object obj) -> {

            String phone = etCardPhone.getText().toString().trim();

            if (!PhoneUtil.getInstance().validatePhone(getContext(), phone)) {

                // An invalid phone returns here without a toast from this screen.
                etCardPhone.setFocusable(true);

                return;
            }


            if (checkBankBean == null) {
                showToast("请选择开卡银行");
                return;
            }


            if (TextUtils.isEmpty(etCardNum.getText().toString())) {

                showToast("请输入银行卡号");
                return;
            }

            if (TextUtils.isEmpty(etCardName.getText().toString())) {

                showToast("请输入姓名");
                return;
            }

            if (TextUtils.isEmpty(etIdCard.getText().toString())) {

                showToast("请输入身份证号");
                return;
            }


            if (TextUtils.isEmpty(etCardPhone.getText().toString())) {

                showToast("请输入银行预留手机号");
                return;
            }
            // Disabled to block duplicate code requests. onError re-enables it; on success the
            // countdown starts.
            tvSendCode.setEnabled(false);
            showLoading();


            Map<String, Object> params = new HashMap<>();

            // The code request sends bankEnName, while the bind request below sends bankId and
            // vcode instead.
            params.put("bankCard", etCardNum.getText().toString());
            params.put("name", etCardName.getText().toString());
            params.put("identity", etIdCard.getText().toString());
            if (!TextUtils.isEmpty(oprType))
                params.put("oprType", oprType);

            params.put("mobile", etCardPhone.getText().toString());
            params.put("bankEnName", checkBankBean.getBankEnName() + "");
            actionsCreator().gateway(this, "bank.card.bind.vcode", params);


        });


        // Same checks as the send-code button, plus a non-empty verification code.
        click(tvSubmit).subscribe((Object obj) -> {

            String phone = etCardPhone.getText().toString().trim();

            if (!PhoneUtil.getInstance().validatePhone(getContext(), phone)) {

                tvSubmit.setFocusable(true);

                return;
            }


            if (checkBankBean == null) {
                showToast("请选择开卡银行");
                return;
            }


            if (TextUtils.isEmpty(etCardNum.getText().toString())) {

                showToast("请输入银行卡号");
                return;
            }

            if (TextUtils.isEmpty(etCardName.getText().toString())) {

                showToast("请输入姓名");
                return;
            }

            if (TextUtils.isEmpty(etIdCard.getText().toString())) {

                showToast("请输入身份证号");
                return;
            }


            if (TextUtils.isEmpty(etCardPhone.getText().toString())) {

                showToast("请输入银行预留手机号");
                return;
            }


            if (TextUtils.isEmpty(etCode.getText().toString())) {

                showToast("请输入验证码");
                return;
            }

            Map<String, Object> params = new HashMap<>();
            params.put("bankId", checkBankBean.getBankId() + "");
            params.put("bankCard", etCardNum.getText().toString());
            params.put("name", etCardName.getText().toString());
            params.put("identity", etIdCard.getText().toString());
            params.put("mobile", etCardPhone.getText().toString());
            params.put("vcode", etCode.getText().toString());
            if (!TextUtils.isEmpty(oprType))
                params.put("oprType", oprType);
            actionsCreator().gateway(this, "bank.card.bind", params);


        });

        // Opens the bank picker; the choice comes back as RxBus message 1021, not as an activity
        // result.
        click(tvCardType).subscribe(obj -> {


            startActivity(new Intent(mContext, MyCheckBankAct.class));


        });
    }

    /**
     * Runs for any failed action, including my.info and bank.card.bind, and always re-enables the
     * send-code button.
     */
    @Override
    public void onError(int errorCode, String errorMsg, String action) {
        super.onError(errorCode, errorMsg, action);
        hideLoading();
        tvSendCode.setEnabled(true);
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        // Loading is hidden for every event, but only code 200 is acted on; any other code leaves
        // the form unchanged.
        hideLoading();
        if (event.code == 200) {
            switch (event.url) {
                case "bank.card.bind.vcode":

                    showToast("短信发送成功");
                    // The countdown starts only after the server accepts the code request.
                    timeCountUtil.start();

                    etCode.setFocusable(true);
                    break;

                case "bank.card.bind":

                    showToast("绑定成功");
                    // Posts message 1022 with an empty payload, so subscribers to 1022 learn that
                    // a card was bound before this screen finishes.
                    RxBusUtil.getIntanceBus().post(new RxBusMessage(1022, ""));

                    if (!TextUtils.isEmpty(jumpUrl)) {

                        RouterUtils.goAct(mContext, jumpUrl, "");

                    }

                    finish();

                    break;

                case "my.info":

                    // The whole form becomes visible only after the profile is parsed.
                    InfoBean infoBean = new Gson().fromJson(event.data.toString(), InfoBean.class);


                    ll_all.setVisibility(View.VISIBLE);


                    // A non-empty id number or real name from the profile fills the field and
                    // makes it non-focusable, so the user can't edit it here.
                    if (!TextUtils.isEmpty(infoBean.getUserInfo().getIdCard())) {

                        etIdCard.setText("" + infoBean.getUserInfo().getIdCard());
                        etIdCard.setFocusable(false);
                    }

                    if (!TextUtils.isEmpty(infoBean.getUserInfo().getRealName())) {

                        etCardName.setText("" + infoBean.getUserInfo().getRealName());
                        etCardName.setFocusable(false);
                    }

                    break;
            }
        }

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Checks only for empty text, not format; the click handlers validate further. For
        // example, an empty code gives the #29000000 background and disabled submit, and all six
        // filled gives #FFDC20 and enabled submit.
        if (TextUtils.isEmpty(tvCardType.getText().toString())
                || TextUtils.isEmpty(etCardNum.getText().toString())
                || TextUtils.isEmpty(etCardName.getText().toString()) || TextUtils.isEmpty(etIdCard.getText().toString()) ||
                TextUtils.isEmpty(etCardPhone.getText().toString()) || TextUtils.isEmpty(etCode.getText().toString())) {
            tvSubmit.setBackgroundColor(Color.parseColor("#29000000"));
            tvSubmit.setEnabled(false);
        } else {
            tvSubmit.setBackgroundColor(Color.parseColor("#FFDC20"));
            tvSubmit.setEnabled(true);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
