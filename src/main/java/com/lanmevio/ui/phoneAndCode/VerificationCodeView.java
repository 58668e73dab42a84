/*
 * A text view that acts as the send-code button of a phone-and-code form. A click validates the
 * phone number and asks the listener to request a code. start() then disables the button and shows
 * a 60-second countdown. Watchers on the bound fields tell the listener whether the form is
 * complete. The phone number comes either from the EditText given to bindPhoneEdit or from
 * setPhoneNum. isDown, shared by the click handler, the phone watcher and the timer, blocks new
 * requests during a countdown, and onDestory cancels any running timer.
 */
package com.lanmevio.ui.phoneAndCode;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.solvino.market.appcommon.utils.StringUtil;
import com.solvino.market.appcommon.view.ToastUtil;

public class VerificationCodeView extends AppCompatTextView {
    public VerificationCodeView(Context context) {
        super(context);
        initView();
    }

    public VerificationCodeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VerificationCodeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private EditText phone_et;
    private EditText code_et;
    private PhoneCodeEnableListener listener;
    /**
     * A non-empty value lets verifyCell pass without a phone field and makes isEnable check only
     * the code.
     */
    private String phoneNum = "";

    public void setListener(PhoneCodeEnableListener listener) {
        this.listener = listener;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void initView() {
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clicks are ignored during a countdown, and no request is sent unless verifyCell
                // passes. The bound field's text wins over phoneNum when both exist.
                if (!isDown) {
                    if (verifyCell()) {
                        if (listener != null) {
                            listener.requestCode((phone_et != null) ? phone_et.getText().toString() : phoneNum);
                        }
                    }
                }

            }
        });
    }

    /**
     * phone_et may be null when the number comes from setPhoneNum. code_et may not be null,
     * because its watcher and isEnable read it unconditionally.
     */
    public void bindPhoneEdit(EditText phone_et, @NonNull EditText code_et) {
        if (phone_et != null) {//绑定了手机输入框
            this.phone_et = phone_et;
            this.phone_et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Any edit of the phone clears the code. That setText fires the code watcher
                    // first, and then the check below finds an empty code and reports false.
                    code_et.setText("");// 清空验证码
                    if (!TextUtils.isEmpty(VerificationCodeView.this.phone_et.getText().toString()) && VerificationCodeView.this.phone_et.getText().toString().length() == 11
                            && !TextUtils.isEmpty(code_et.getText().toString()) && code_et.getText().toString().length() == 4) {
                        if (listener != null) {
                            listener.enable(true);
                        }
                    } else {
                        if (listener != null) {
                            listener.enable(false);
                        }
                    }
                    // Enabled only for exactly 11 phone characters with no countdown running; 10
                    // digits, or a countdown that has ticked, keep the button disabled.
                    if (!TextUtils.isEmpty(VerificationCodeView.this.phone_et.getText().toString()) && VerificationCodeView.this.phone_et.getText().toString().length() == 11 && !isDown) {
                        setEnabled(true);
                    } else {
                        setEnabled(false);
                    }
                }
            });
        }

        this.code_et = code_et;
        this.code_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    // Every code edit re-checks the whole form, so the listener gets false until a
                    // 4-character code sits beside a valid phone source.
                    listener.enable(isEnable());
                }

            }
        });

    }

    public boolean verifyCell() {
        // A preset number with no bound field passes without any toast. With a field bound, only
        // the field's text is checked, and only an empty value or one under 11 characters is
        // rejected.
        if (!TextUtils.isEmpty(phoneNum) && phone_et == null) {
            return true;
        }
        if (phone_et == null) {
            ToastUtil.show(getContext(), "未绑定手机输入框");
            return false;
        }
        String phone = phone_et.getText().toString();
        if (StringUtil.isEmpty(phone)) {
            ToastUtil.show(getContext(), "请输入手机号");
            return false;
        }
        if (phone.length() < 11) {
            ToastUtil.show(getContext(), "请输入完整的手机号码");
            return false;
        }
        return true;
    }

    public boolean isEnable() {
        //这里加这个逻辑是不绑定手机输入框的 前提已经获取到了手机号：判断只对验证码进行验证
        if (phone_et != null && TextUtils.isEmpty(phoneNum)) {//验证手机号和验证码
            if (TextUtils.isEmpty(phone_et.getText().toString()) || phone_et.getText().toString().length() != 11
                    || TextUtils.isEmpty(code_et.getText().toString()) || code_et.getText().toString().length() != 4) {//重置按钮状态
                //发送按钮 不可点击
                return false;
            } else {
                return true;
            }
        } else if (!TextUtils.isEmpty(phoneNum)) {//验证验证码
            if (TextUtils.isEmpty(code_et.getText().toString()) || code_et.getText().toString().length() != 4) {//重置按钮状态
                //发送按钮 不可点击
                return false;
            } else {
                return true;
            }
        }
        // Reached only when no phone field is bound and phoneNum is empty.
        return false;
    }

    public interface PhoneCodeEnableListener {
        void enable(boolean enable);

        void requestCode(String phoneNum);
    }

    public void onDestory() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void start() {
        setEnabled(false);
        // Cancelling any earlier timer first keeps two countdowns from writing the label at the
        // same time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Integer division in onTick shows whole seconds; 59400 ms left reads "(59s)". isDown
        // becomes true in onTick, not here.
        countDownTimer = new MyCountDownTimer(60000, 1000);  //第一个参数：总的倒计时的时间，第二个参数：倒计时间隔的时间单位.例如设置为1000则每隔1秒执行onTick()
        countDownTimer.start();
    }

    public boolean isDown = false;

    /**
     * Stops the countdown and restores the first label but does not touch the enabled state, so a
     * button disabled by start stays disabled until something else enables it.
     */
    public void reset() {
        isDown = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        setText("获取验证码");
    }

    MyCountDownTimer countDownTimer;

    //定义内部类实现发送验证码的倒计时
    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            setText("(" + millisUntilFinished / 1000 + "s)重发");
            isDown = true;
        }

        @Override
        public void onFinish() {
            // Re-enables the button whatever the phone field then holds.
            setText("重新获取");
            setEnabled(true);
            isDown = false;
        }
    }


}
