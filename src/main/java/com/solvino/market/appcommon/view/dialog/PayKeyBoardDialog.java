/*
 * Collects a six-digit payment password through a custom on-screen keyboard in a full-screen
 * dialog. initUI inflates the layout and wires the keyboard to an inner listener. The listener
 * keeps the digits in a shared buffer and mirrors them to the password view. 100 ms after the
 * sixth digit, it posts a KeyBoardActivePayEvent carrying the password on EventBus. Callers open
 * the dialog with one of the show overloads and may toggle a loading overlay while a request runs.
 * Dismissing cancels any pending post and clears the buffer.
 */
package com.solvino.market.appcommon.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmevio.util.UIUtils;
import com.solvino.market.appcommon.R;
import com.solvino.market.appcommon.event.KeyBoardActivePayEvent;
import com.solvino.market.appcommon.model.MeInfoDO;
import com.solvino.market.appcommon.utils.StringUtil;
import com.solvino.market.appcommon.view.PayPasswordView;
import com.solvino.market.appcommon.view.keyboardview.PayKeyboardView;
import com.platform.helper.BaseSharedHelper;

import org.greenrobot.eventbus.EventBus;

public class PayKeyBoardDialog extends BaseDialog {
    private Context mContext;
    private PayKeyboardView keyboardView;//键盘
    private static final int ANIM_DUTION = 250;
    /**
     * The keyboard listener treats this primary code as delete and appends every other code as a
     * character.
     */
    private static final int DEL_KEY = 60001;
    /**
     * Holds the digits typed so far, at most six. The key listener writes to it and clearInputPsw
     * empties it.
     */
    private StringBuffer sb = new StringBuffer();
    /**
     * Created on the thread that builds the dialog and uses that thread's looper. It carries the
     * delayed password post, so dismiss and later keys can cancel it.
     */
    private final Handler mPayHandler = new Handler();
    private PayPasswordView mPasswordView;//输入光标控制
    private TextView tv_forget_psw;//忘记密码
    private View.OnClickListener forgetPswOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };
    private TextView mPayContent;
    private ImageView backView;

    private View bottom_fill_view, view_keyboard;
    private View mBgView;

    private RelativeLayout layout_loading;
    private ImageView img_loading;

    public PayKeyBoardDialog(Activity context) {
        super(context, R.style.dialog);
        mContext = context;
    }

    public PayKeyBoardDialog(Activity context, int d) {
        super(context, R.style.dialog);
        mContext = context;
    }

    public PayKeyBoardDialog(Context context, int d) {
        super(context, R.style.dialog);
        mContext = context;
    }

    @Override
    protected void initData(Context context) {

    }

    @Override
    protected void initAnim(Context context) {
    }

    @Override
    protected void initUI(Context context) {
        setContentView(R.layout.payment_number_keyboard);

        bottom_fill_view = findViewById(R.id.bottom_fill_view);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Makes a strip at the bottom whose height is the status bar height from StringUtil.
        layoutParams.height = StringUtil.getStatusBarHeight(context);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottom_fill_view.setLayoutParams(layoutParams);

        mPasswordView = (PayPasswordView) findViewById(R.id.password_view);
        keyboardView = (PayKeyboardView) findViewById(R.id.keyboardview);
        // The key layout comes from payment_keyboard_crdit, and its key codes are what onKey
        // receives.
        Keyboard k1 = new Keyboard(context, R.xml.payment_keyboard_crdit);
        keyboardView.setKeyboard(k1);
        keyboardView.setPreviewEnabled(false);//设置禁止放大功能
        keyboardView.setOnKeyboardActionListener(new KeyboardActionListener());

        tv_forget_psw = (TextView) findViewById(R.id.tv_forget_psw);
        mPayContent = (TextView) findViewById(R.id.tv_pay_content);
        backView = (ImageView) findViewById(R.id.img_cancle_pay);

        layout_loading = (RelativeLayout) findViewById(R.id.layout_loading);
        img_loading = (ImageView) findViewById(R.id.img_loading);
        // showRequestLoading and hideRequestLoading cast this background to AnimationDrawable, so
        // the resource set here must be an animation drawable.
        img_loading.setBackgroundResource(R.drawable.default_loading);

        mBgView = findViewById(R.id.view_bg);
    }

    public void dismiss() {
        // Clearing callbacks before dismissing stops a queued password event from firing after the
        // dialog has closed.
        mPayHandler.removeCallbacksAndMessages(null);
        super.dismiss();
        // clearInputPsw dereferences mPasswordView, so this needs initUI to have run first.
        clearInputPsw();//需要数据清0
    }

    public void showRequestLoading() {
        // Returns quietly when called before initUI has assigned the views.
        if (img_loading == null || layout_loading == null) return;
        AnimationDrawable animationDrawable = (AnimationDrawable) img_loading.getBackground();
        animationDrawable.start();
        layout_loading.setVisibility(View.VISIBLE);
        layout_loading.setFocusable(false);
    }

    public void hideRequestLoading() {
        if (img_loading == null || layout_loading == null) return;
        AnimationDrawable animationDrawable = (AnimationDrawable) img_loading.getBackground();
        // Stops the animation only when it is running, then hides the overlay with GONE so it
        // takes no layout space.
        if (animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
        layout_loading.setVisibility(View.GONE);
    }

    /**
     * Differs from the String overload by hiding view_bg and by using the RightPaymentKeyboardAnim
     * window animation.
     */
    public void show(int payTitle, long amount, View.OnClickListener forgetPswListener) {
        if (mBgView != null) mBgView.setVisibility(View.GONE);//隐藏 背后的经过半透之后的背景
        // When the listener is null, the forgotten-password label keeps whatever listener it
        // already had.
        if (forgetPswListener != null) tv_forget_psw.setOnClickListener(forgetPswListener);//忘记密码
        MeInfoDO meInfoDO = BaseSharedHelper.getMeInfo();
        // The prompt asks for the payment password of the stored profile's formatted phone number.
        // With no stored profile, the label keeps its previous text.
        if (meInfoDO != null)
            UIUtils.setText(mPayContent, "请输入" + StringUtil.formatAccountNum(meInfoDO.phone) + "的支付密码");
        Window window = getWindow();
        window.setWindowAnimations(R.style.RightPaymentKeyboardAnim);//动画

        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        Rect rectangle = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rectangle);
        // Sizes the window attributes to the full display width and height in pixels before
        // showing.
        lp.height = dm.heightPixels;
        lp.width = dm.widthPixels;
        // Touching outside the dialog or pressing back cancels it.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        showOnly();
    }

    /**
     * Same flow as the int overload, but it uses PaymentKeyboardAnim and leaves the visibility of
     * view_bg unchanged.
     */
    public void show(String payTitle, String serviceName, View.OnClickListener forgetPswListener) {
        if (forgetPswListener != null) tv_forget_psw.setOnClickListener(forgetPswListener);//忘记密码
        MeInfoDO meInfoDO = BaseSharedHelper.getMeInfo();
        if (meInfoDO != null)
            UIUtils.setText(mPayContent, "请输入" + StringUtil.formatAccountNum(meInfoDO.phone) + "的支付密码");
        Window window = getWindow();
        window.setWindowAnimations(R.style.PaymentKeyboardAnim);//动画


        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        Rect rectangle = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rectangle);
        lp.height = dm.heightPixels;
        lp.width = dm.widthPixels;
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        showOnly();
    }

    @Override
    protected void initListener(Context context) {
        // Relies on initUI having already assigned backView. The cancel icon dismisses the dialog,
        // which also clears the input.
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    class KeyboardActionListener implements KeyboardView.OnKeyboardActionListener {
        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            // A delete on an empty buffer changes nothing, but it still refreshes the view and
            // cancels any pending post.
            if (primaryCode == DEL_KEY) {
                if (sb.length() >= 1)
                    sb.deleteCharAt(sb.length() - 1);
            } else {
                // A seventh digit returns early, so the view and any pending post are left
                // untouched.
                if (sb.length() >= 6) return; //不接收 第七个键盘数字
                // The key code is cast to a char, so code 49 appends the digit 1.
                sb.append(Character.toString((char) primaryCode));
            }
            // Any accepted change, including a delete from six digits to five, cancels the event
            // queued for the earlier six.
            mPayHandler.removeCallbacksAndMessages(null);
            // The view is refreshed after every accepted key, so it tracks the buffer length.
            mPasswordView.setPassword(sb.toString());
            // The runnable posts the password as it was when the sixth key arrived. A key change
            // or dismiss within the 100 ms cancels it.
            if (sb.length() == 6) {
                final String pwd = sb.toString();
                mPayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new KeyBoardActivePayEvent(pwd));
                        keyboardView.setClickable(true);
                    }
                }, 100);
            }
        }

        @Override
        public void onText(CharSequence text) {


        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeUp() {
        }
    }

    /**
     * Empties the buffer in place and blanks the password view. An already empty buffer is left as
     * is, but the view is still blanked.
     */
    public void clearInputPsw() {
        if (sb != null && sb.length() > 0) {
            sb.delete(0, sb.length());
        }
        mPasswordView.setPassword("");
    }

    /**
     * Maps channel types 1, 2, 3 and 5 to display labels. Any other value, such as 0 or 4, falls
     * back to the type 1 label.
     */
    public String getChannelName(int channelType) {
        if (channelType == 1) {
            return "微信支付";
        } else if (channelType == 2) {
            return "支付宝支付";
        } else if (channelType == 3) {
            return "余额支付";
        } else if (channelType == 5) {
            return "花生有信支付";
        }
        return "微信支付";
    }

}
