/*
 * Covers four account screens against the test backend, each after logging in: identity
 * verification, bank card binding, adding a phone before the points mall opens, and feedback. The
 * tests type into EditTexts by id, click, and wait for toasts or for the screen to finish. Where
 * there is a stored result they confirm it through the backend's my.info reply. Screens.pause()
 * sits between a rejected submit and its retry.
 */
package com.zallara.yingyingnews.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zallara.yingyingnews.AppTestBase;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.Screens;
import com.zallara.yingyingnews.ui.mine.act.MyAddPhoneAct;
import com.zallara.yingyingnews.ui.mine.act.MyBankAct;
import com.zallara.yingyingnews.ui.mine.act.SuggestionAct;
import com.zallara.yingyingnews.ui.mine.act.VerifiedAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.zallara.yingyingnews.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Verification, bank card, phone for the points mall, feedback. */
public class AccountTest extends AppTestBase {

    /**
     * Sets an EditText's text by view id; an id naming another widget type fails with
     * ClassCastException.
     */
    private static void type(Activity act, int id, String text) {
        ((EditText) act.findViewById(id)).setText(text);
    }

    @Test
    public void verificationChecksTheSmsCode() throws Exception {
        login("13800000002");
        VerifiedAct act = launch(VerifiedAct.class, new Intent());
        type(act, R.id.et_name, "李明");
        type(act, R.id.et_card, "44010619900101123X");
        type(act, R.id.et_phone, "13800000002");
        act.findViewById(R.id.tv_send_code).performClick();
        waitFor(() -> "短信发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The code the test server sent to this number, read back instead of received by SMS.
        String code = server.lastCode("13800000002");
        // Types a code sure to differ from the real one: 1111 if the real code is 0000, otherwise
        // 0000.
        type(act, R.id.et_code, code.equals("0000") ? "1111" : "0000");
        assertTrue(act.findViewById(R.id.tv_submit).isEnabled());
        act.findViewById(R.id.tv_submit).performClick();
        // Any toast other than the send toast is the reply to the wrong code, and the screen must
        // stay open after it.
        waitFor(() -> !"短信发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(act.isFinishing());

        Screens.pause();
        type(act, R.id.et_code, code);
        act.findViewById(R.id.tv_submit).performClick();
        waitFor(act::isFinishing);
        assertEquals("实名成功", ShadowToast.getTextOfLatestToast());
        // A userType of 1 in my.info shows the verification reached the backend.
        assertEquals(1, gateway("my.info").getAsJsonObject("data").getAsJsonObject("userInfo").get("userType").getAsInt());
    }

    @Test
    public void bankCardIsBoundAndShown() throws Exception {
        login("13800000002");
        MyBankAct bank = launch(MyBankAct.class, new Intent());
        // The button's text is waited for before it is tapped, since the card list loads from the
        // backend.
        waitFor(() -> "新增银行卡".equals(((TextView) bank.findViewById(R.id.tv_submit)).getText().toString()));
        bank.findViewById(R.id.tv_submit).performClick();
        Activity add = next(bank);
        settle();
        add.findViewById(R.id.tv_card_type).performClick();
        Activity banks = next(add);
        // The bank list loads from the backend, so the test waits for the 招商银行 entry before
        // tapping it.
        waitFor(() -> Screens.find(banks.getWindow().getDecorView(), "招商银行") != null);
        tap(banks.getWindow().getDecorView(), "招商银行");
        runLooper();
        // Picking a bank writes its name back into the add-card screen.
        assertEquals("招商银行", ((TextView) add.findViewById(R.id.tv_card_type)).getText().toString());
        type(add, R.id.et_card_num, "6225880112345678");
        type(add, R.id.et_card_name, "李明");
        type(add, R.id.et_id_card, "44010619900101123X");
        type(add, R.id.et_card_phone, "13800000002");
        add.findViewById(R.id.tv_send_code).performClick();
        waitFor(() -> "短信发送成功".equals(ShadowToast.getTextOfLatestToast()));
        type(add, R.id.et_code, server.lastCode("13800000002"));
        add.findViewById(R.id.tv_submit).performClick();
        waitFor(add::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // The card list shows the last four digits of 6225880112345678 after a masked prefix, so
        // it reads "**** 5678".
        waitFor(() -> ((TextView) bank.findViewById(R.id.tv_bank_num)).getText().toString().equals("**** 5678"));
        assertEquals("招商银行", ((TextView) bank.findViewById(R.id.tv_bank)).getText().toString());
    }

    @Test
    public void phoneIsCheckedThenTheMallOpens() throws Exception {
        login("13800000002");
        MyAddPhoneAct act = launch(MyAddPhoneAct.class, new Intent());
        // Seven digits fail the phone check with a toast present at once, with no wait needed.
        type(act, R.id.et_phone, "1380000");
        act.findViewById(R.id.tv_next).performClick();
        assertEquals("输入手机号不合法", ShadowToast.getTextOfLatestToast());
        Screens.pause();
        type(act, R.id.et_phone, "13900000009");
        act.findViewById(R.id.tv_next).performClick();
        waitFor(act::isFinishing);
        assertEquals("13900000009", gateway("my.info").getAsJsonObject("data").getAsJsonObject("userInfo").get("phone").getAsString());
        Intent mall = shadowOf(act).getNextStartedActivity();
        // The mall is opened with a urls extra holding a duiba path with a token query.
        assertTrue(mall.getStringExtra("urls"), mall.getStringExtra("urls").contains("/duiba?token="));
    }

    @Test
    public void feedbackNeedsText() throws Exception {
        login("13800000002");
        SuggestionAct act = launch(SuggestionAct.class, new Intent());
        // The submit sits on the toolbar's right text; with empty content it only toasts.
        act.findViewById(R.id.toolbar_tv_right).performClick();
        assertEquals("请输入您的建议", ShadowToast.getTextOfLatestToast());
        Screens.pause();
        type(act, R.id.et_content, "希望增加澳洲院校资料");
        act.findViewById(R.id.toolbar_tv_right).performClick();
        waitFor(act::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
    }
}
