/*
 * Drives the login screens end to end against the backend that AppTestBase starts, typing into
 * fields by id and tapping buttons after a pause. Each step that talks to the server answers
 * asynchronously, so the helpers run the main looper until a started activity, a shown error or a
 * finishing screen appears. opened hands the started intent to next, which relaunches it as
 * Android would. Accounts that need a password get one first through setPassword, which also drops
 * the session so the test begins logged out.
 */
package com.zallara.yingyingnews.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xiaomi.mimc.MIMCUser;
import com.xiaomi.mimc.common.MIMCConstant;
import com.zalbemex.base.utils.TokenManager;
import com.zallara.yingyingnews.AppTestBase;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.MainAct;
import com.zallara.yingyingnews.ui.login.EmailForgetAct;
import com.zallara.yingyingnews.ui.login.EmailLoginAct;
import com.zallara.yingyingnews.ui.login.PhoneLoginAct;
import com.zallara.yingyingnews.ui.login.PwdLoginAct;
import com.zallara.yingyingnews.ui.login.SetPwdAct;
import com.zallara.yingyingnews.ui.login.VerifyCodeAct;
import com.zallara.yingyingnews.ui.mimc.UserManager;
import com.zallara.yingyingnews.ui.mine.LoginAct;
import com.zallara.yingyingnews.ui.mine.act.CheckAddrAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logging in: phone + password, phone + SMS code, e-mail + password, the SMS-code LoginAct and
 * the country code picker.
 */
public class LoginTest extends AppTestBase {

    /**
     * Sets the text directly rather than typing keys; the id must name an EditText or the cast
     * fails.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps a view; the screens let one tap a second through to the same view. */
    static void tap(Activity a, int id) throws InterruptedException {
        // Sleeping 1100 ms, just past the one-second window, lets back-to-back taps on the same
        // button in one test each reach its listener.
        Thread.sleep(1100);
        a.findViewById(id).performClick();
    }

    static Activity opened(Activity from) {
        // peekNextStartedActivity leaves the intent queued, so next can still take it with
        // getNextStartedActivity; the wait covers screens that start the next one only after the
        // server answers.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from);
    }

    static void waitForError(Activity a, String text) {
        // texts skips views that are not VISIBLE, so this waits until the error line is shown as
        // well as filled, failing after waitFor's ten seconds.
        waitFor(() -> texts(a.findViewById(R.id.tv_err_title)).contains(text));
    }

    static String userName() {
        return TokenManager.getInstance().getUserInfoBean().getUser().getNickName();
    }

    /** Sets a password as the last step of the code flow does, then leaves the session. */
    void setPassword(String type, String accId, String pwd) throws Exception {
        // Asking for a code with oprFrom "edit" makes the backend record one, which
        // server.lastCode then passes to SetPwdAct as its code extra.
        gateway("login.verify.send", "accId", accId, "accType", type, "oprFrom", "edit");
        SetPwdAct set = launch(SetPwdAct.class, new Intent().putExtra("type", type).putExtra("accId", accId)
                .putExtra("regionCode", "86").putExtra("code", server.lastCode(accId)));
        type(set, R.id.et_pwd, pwd);
        tap(set, R.id.tv_next);
        // SetPwdAct finishes once the server accepts the password; clearing the token afterwards
        // drops the session this step left behind.
        waitFor(set::isFinishing);
        TokenManager.getInstance().clearToken();
    }

    @Test
    public void phoneAndPasswordFromTheMineTab() throws Exception {
        setPassword("phone", "13800000001", "london2024");
        MainAct main = launch(MainAct.class, new Intent());
        main.findViewById(R.id.rb_mine).performClick();
        Activity login = opened(main);
        assertTrue(login instanceof PhoneLoginAct);
        type(login, R.id.et_phone, "13800000001");
        tap(login, R.id.tv_next);
        Activity pwd = opened(login);
        assertTrue(pwd instanceof PwdLoginAct);

        // This password differs from the one set by one digit, so the server must reject it and no
        // session may exist yet.
        type(pwd, R.id.et_pwd, "london2025");
        tap(pwd, R.id.tv_next);
        waitForError(pwd, "密码错误");
        assertFalse(TokenManager.getInstance().isLogin());

        type(pwd, R.id.et_pwd, "london2024");
        tap(pwd, R.id.tv_next);
        // A right password finishes the password screen and also the phone login screen behind it.
        waitFor(pwd::isFinishing);
        assertEquals("登录成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("英伦学姐", userName());
        assertTrue(login.isFinishing());
        // Logging in also brings the messaging user online under the account "u1" that the backend
        // gives this phone.
        waitFor(() -> {
            MIMCUser im = UserManager.getInstance().getMIMCUser();
            return im != null && "u1".equals(im.getAppAccount()) && im.getOnlineStatus() == MIMCConstant.OnlineStatus.ONLINE;
        });
    }

    @Test
    public void phoneAndSmsCodeWhenNoPasswordIsSet() throws Exception {
        PhoneLoginAct login = launch(PhoneLoginAct.class, new Intent());
        type(login, R.id.et_phone, "13900000000");
        tap(login, R.id.tv_next);
        // An unknown number stays on the same screen with the error shown.
        waitForError(login, "账号不存在");

        type(login, R.id.et_phone, "13800000002");
        tap(login, R.id.tv_next);
        Activity verify = opened(login);
        assertTrue(verify instanceof VerifyCodeAct);
        waitFor(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The hint masks the number down to its last four digits.
        assertTrue(texts(verify).contains("已向您****0002发送了一个验证码。"));

        // Picks a six-digit code sure to differ from the sent one: if the server sent 000000 the
        // test types 111111, otherwise 000000.
        type(verify, R.id.et_phone, "000000".equals(server.lastCode("13800000002")) ? "111111" : "000000");
        tap(verify, R.id.tv_next);
        waitForError(verify, "验证码错误");

        type(verify, R.id.et_phone, server.lastCode("13800000002"));
        tap(verify, R.id.tv_next);
        // A right code for an account with no password leads to SetPwdAct; once it finishes, the
        // code and phone screens are finishing too and the user is logged in.
        Activity set = opened(verify);
        type(set, R.id.et_pwd, "study2024");
        tap(set, R.id.tv_next);
        waitFor(set::isFinishing);
        assertEquals("小李同学", userName());
        assertTrue(verify.isFinishing());
        assertTrue(login.isFinishing());
    }

    @Test
    public void emailAndPasswordAfterResettingItByEmail() throws Exception {
        EmailLoginAct login = launch(EmailLoginAct.class, new Intent());
        // The e-mail flow starts from the forgot-password link; an unknown address gets the same
        // not-found error as a phone number.
        login.findViewById(R.id.tv_forget_pwd).performClick();
        Activity forget = opened(login);
        assertTrue(forget instanceof EmailForgetAct);
        type(forget, R.id.et_phone, "nobody@example.com");
        tap(forget, R.id.tv_next);
        waitForError(forget, "账号不存在");
        type(forget, R.id.et_phone, "li@example.com");
        tap(forget, R.id.tv_next);
        Activity verify = opened(forget);
        assertTrue(texts(verify).contains("已向您li@example.com发送了一个验证码。"));
        type(verify, R.id.et_phone, server.lastCode("li@example.com"));
        tap(verify, R.id.tv_next);
        Activity set = opened(verify);
        type(set, R.id.et_pwd, "mail2024");
        tap(set, R.id.tv_next);
        waitFor(set::isFinishing);
        // After the reset the session is dropped, so the second EmailLoginAct must log in with the
        // new password on the e-mail password screen.
        TokenManager.getInstance().clearToken();

        EmailLoginAct again = launch(EmailLoginAct.class, new Intent());
        type(again, R.id.et_phone, "li@example.com");
        tap(again, R.id.tv_next);
        Activity pwd = opened(again);
        assertTrue(texts(pwd).contains("邮箱密码"));
        type(pwd, R.id.et_pwd, "mail2024");
        tap(pwd, R.id.tv_next);
        waitFor(pwd::isFinishing);
        assertEquals("小李同学", userName());
    }

    @Test
    public void smsCodeOnLoginAct() throws Exception {
        LoginAct login = launch(LoginAct.class, new Intent());
        // With no phone typed the toast appears at once, without a request, so it is checked
        // without waiting.
        tap(login, R.id.tv_send_code);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_phone, "13800000003");
        tap(login, R.id.tv_send_code);
        waitFor(() -> "短信发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a code is sent the button shows a countdown.
        assertTrue(texts(login).contains("倒计时("));

        String code = server.lastCode("13800000003");
        type(login, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        tap(login, R.id.tv_login);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(TokenManager.getInstance().isLogin());

        type(login, R.id.et_code, code);
        tap(login, R.id.tv_login);
        waitFor(login::isFinishing);
        assertEquals("登录成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("启航留学", userName());
    }

    @Test
    public void countryCodeIsPickedFromTheServedList() throws Exception {
        PhoneLoginAct login = launch(PhoneLoginAct.class, new Intent());
        assertEquals("+86", ((TextView) login.findViewById(R.id.tv_country_code)).getText().toString());
        tap(login, R.id.ll_country);
        Activity pick = opened(login);
        assertTrue(pick instanceof CheckAddrAct);
        RecyclerView list = pick.findViewById(R.id.rv_content);
        // The country list is served by the backend, so the test waits for rows before laying it
        // out.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Measuring and laying out the list at 1000 by 3000 px makes it bind its first rows as
        // child views that texts and getChildAt can read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        assertTrue(texts(list).startsWith("中国\n+86\n英国\n+44\n美国\n+1\n"));

        // Child 1 is the second row, which the check above shows as the +44 entry; tapping it
        // finishes the picker.
        list.getChildAt(1).performClick();
        assertTrue(pick.isFinishing());
        // runLooper delivers the pick back to the login screen before its code is read.
        runLooper();
        assertEquals("+44", ((TextView) login.findViewById(R.id.tv_country_code)).getText().toString());
    }
}
