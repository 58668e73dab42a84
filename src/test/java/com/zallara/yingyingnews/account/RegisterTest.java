/*
 * Walks the register and forgot-password screens, each of which opens VerifyCodeAct and then
 * SetPwdAct, then logs in again with the password set, reusing LoginTest's helpers. Accounts that
 * are already registered must be refused with an error on the first screen; a new account ends
 * logged in under a nickname the backend assigns. The last test launches SetPwdAct directly to
 * check that a password needs both letters and digits before anything is sent.
 */
package com.zallara.yingyingnews.account;

import android.app.Activity;
import android.content.Intent;

import com.zalbemex.base.utils.TokenManager;
import com.zallara.yingyingnews.AppTestBase;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.login.EmailLoginAct;
import com.zallara.yingyingnews.ui.login.EmailRegisterAct;
import com.zallara.yingyingnews.ui.login.PhoneForgetAct;
import com.zallara.yingyingnews.ui.login.PhoneLoginAct;
import com.zallara.yingyingnews.ui.login.PhoneRegisterAct;
import com.zallara.yingyingnews.ui.login.PwdLoginAct;
import com.zallara.yingyingnews.ui.login.SetPwdAct;
import com.zallara.yingyingnews.ui.login.VerifyCodeAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.zallara.yingyingnews.account.LoginTest.opened;
import static com.zallara.yingyingnews.account.LoginTest.tap;
import static com.zallara.yingyingnews.account.LoginTest.type;
import static com.zallara.yingyingnews.account.LoginTest.userName;
import static com.zallara.yingyingnews.account.LoginTest.waitForError;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Registering by phone and by e-mail, then logging in with the password just set; resetting a
 * forgotten password; the password rule of the last step.
 */
public class RegisterTest extends AppTestBase {

    /** The code step and the password step that follow a register or forget screen. */
    private Activity verifyAndSetPassword(Activity from, String accId, String pwd) throws Exception {
        Activity verify = opened(from);
        assertTrue(verify instanceof VerifyCodeAct);
        // The code may be sent after the screen opens, so the test waits until the backend has
        // recorded one for this account.
        waitFor(() -> server.lastCode(accId) != null);
        type(verify, R.id.et_phone, server.lastCode(accId));
        tap(verify, R.id.tv_next);
        Activity set = opened(verify);
        type(set, R.id.et_pwd, pwd);
        tap(set, R.id.tv_next);
        // Returns the finished SetPwdAct; callers check the session and the screens behind it
        // themselves.
        waitFor(set::isFinishing);
        return set;
    }

    /** Logs in again through the password screen that the given login screen opens. */
    private void logInWithPassword(Activity login, String accId, String pwd) throws Exception {
        type(login, R.id.et_phone, accId);
        tap(login, R.id.tv_next);
        Activity pwdScreen = opened(login);
        assertTrue(pwdScreen instanceof PwdLoginAct);
        type(pwdScreen, R.id.et_pwd, pwd);
        tap(pwdScreen, R.id.tv_next);
        // Waiting for either outcome lets a rejected password fail at once, with its error text in
        // the assertion message instead of a timeout.
        waitFor(() -> pwdScreen.isFinishing() || texts(pwdScreen.findViewById(R.id.tv_err_title)).length() > 0);
        assertEquals("", texts(pwdScreen.findViewById(R.id.tv_err_title)));
    }

    @Test
    public void registerByPhoneThenLogInWithThePassword() throws Exception {
        PhoneLoginAct login = launch(PhoneLoginAct.class, new Intent());
        // The toolbar's right text opens the phone register screen.
        login.findViewById(R.id.toolbar_tv_right).performClick();
        Activity register = opened(login);
        assertTrue(register instanceof PhoneRegisterAct);
        type(register, R.id.et_phone, "13800000001");
        tap(register, R.id.tv_next);
        // A number the backend already knows stays on this screen with the error.
        waitForError(register, "该账号已注册，请直接登录");

        type(register, R.id.et_phone, "13700001234");
        tap(register, R.id.tv_next);
        verifyAndSetPassword(register, "13700001234", "newuser1");
        // The expected nicknames end with the last four characters of the account before any @:
        // 1234 here and .wei in the e-mail test.
        assertEquals("留学生1234", userName());
        // The register screen is finishing too once the password is set.
        assertTrue(register.isFinishing());

        // Dropping the session forces a real password login through PwdLoginAct.
        TokenManager.getInstance().clearToken();
        logInWithPassword(launch(PhoneLoginAct.class, new Intent()), "13700001234", "newuser1");
        assertEquals("登录成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("留学生1234", userName());
    }

    @Test
    public void registerByEmailThenLogInWithThePassword() throws Exception {
        EmailRegisterAct register = launch(EmailRegisterAct.class, new Intent());
        type(register, R.id.et_phone, "li@example.com");
        tap(register, R.id.tv_next);
        waitForError(register, "该账号已注册，请直接登录");

        type(register, R.id.et_phone, "zhang.wei@example.com");
        tap(register, R.id.tv_next);
        verifyAndSetPassword(register, "zhang.wei@example.com", "mail2025");
        assertEquals("留学生.wei", userName());

        TokenManager.getInstance().clearToken();
        logInWithPassword(launch(EmailLoginAct.class, new Intent()), "zhang.wei@example.com", "mail2025");
        assertEquals("留学生.wei", userName());
    }

    @Test
    public void resetForgottenPasswordByPhone() throws Exception {
        PhoneLoginAct login = launch(PhoneLoginAct.class, new Intent());
        login.findViewById(R.id.tv_forget_pwd).performClick();
        Activity forget = opened(login);
        assertTrue(forget instanceof PhoneForgetAct);
        type(forget, R.id.et_phone, "13800000004");
        tap(forget, R.id.tv_next);
        // The forgotten-password flow runs twice on the same number, so the second password
        // replaces the first.
        verifyAndSetPassword(forget, "13800000004", "first111");
        TokenManager.getInstance().clearToken();

        PhoneForgetAct again = launch(PhoneForgetAct.class, new Intent());
        type(again, R.id.et_phone, "13800000004");
        tap(again, R.id.tv_next);
        verifyAndSetPassword(again, "13800000004", "second22");
        assertEquals("王老师", userName());
        TokenManager.getInstance().clearToken();

        PhoneLoginAct relogin = launch(PhoneLoginAct.class, new Intent());
        type(relogin, R.id.et_phone, "13800000004");
        tap(relogin, R.id.tv_next);
        Activity pwd = opened(relogin);
        // The first password must now fail and the second succeed.
        type(pwd, R.id.et_pwd, "first111");
        tap(pwd, R.id.tv_next);
        waitForError(pwd, "密码错误");
        type(pwd, R.id.et_pwd, "second22");
        tap(pwd, R.id.tv_next);
        waitFor(pwd::isFinishing);
        assertEquals("王老师", userName());
    }

    @Test
    public void passwordNeedsLettersAndDigits() throws Exception {
        // Requesting a code as LoginTest.setPassword does gives SetPwdAct a valid code, so only
        // the password rule can stop it.
        gateway("login.verify.send", "accId", "13800000002", "accType", "phone", "oprFrom", "edit");
        SetPwdAct set = launch(SetPwdAct.class, new Intent().putExtra("type", "phone").putExtra("accId", "13800000002")
                .putExtra("regionCode", "86").putExtra("code", server.lastCode("13800000002")));
        for (String pwd : new String[]{"onlyletters", "12345678"}) {
            type(set, R.id.et_pwd, pwd);
            tap(set, R.id.tv_next);
            // The toast is read right after the tap, so the rule is checked on the device before
            // any request.
            assertEquals("密码必须由字母数字组合", ShadowToast.getTextOfLatestToast());
        }
        // settle gives any stray request time to answer before checking that the screen stayed
        // open, nobody is logged in and no other screen was started.
        settle();
        assertFalse(set.isFinishing());
        assertFalse(TokenManager.getInstance().isLogin());
        assertNull(shadowOf(set).peekNextStartedActivity());
    }
}
