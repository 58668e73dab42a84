package com.zallara.yingyingnews.util;

import android.content.Context;

import com.tendcloud.tenddata.TCAgent;
import com.zalbemex.base.app.UserInfoBean;
import com.zallara.yingyingnews.app.App;
import com.zallara.yingyingnews.ui.login.EmailForgetAct;
import com.zallara.yingyingnews.ui.login.EmailLoginAct;
import com.zallara.yingyingnews.ui.login.EmailRegisterAct;
import com.zallara.yingyingnews.ui.login.PhoneForgetAct;
import com.zallara.yingyingnews.ui.login.PhoneLoginAct;
import com.zallara.yingyingnews.ui.login.PhoneRegisterAct;
import com.zallara.yingyingnews.ui.login.PwdLoginAct;
import com.zallara.yingyingnews.ui.login.SetPwdAct;
import com.zallara.yingyingnews.ui.login.VerifyCodeAct;

import java.util.HashMap;
import java.util.Map;

/**
 * TalkingData events of the app, and closing the login screens once a login is done.
 */
public class TalkingUtil {

    /**
     * A tap on an item of a page module: the event id is the module's name, the label the page's
     * event label; the jump URL, the module's place on the page and the item's place in the module
     * go along as parameters.
     */
    public static void module(Context context, String moduleName, String eventLable, String jumpUrl, String modulePos, String itemPos) {
        Map<String, Object> params = new HashMap<>();
        params.put("jumpUrl", "" + jumpUrl);
        params.put("modulePosition", modulePos);
        params.put("itemPosition", itemPos);
        TCAgent.onEvent(context, moduleName, eventLable, params);
    }

    /**
     * Records a finished login with the user's id and nickname.
     */
    public static void login(UserInfoBean userInfoBean) {
        Context context = App.getAppContext();
        if (context == null || userInfoBean == null || userInfoBean.getUser() == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("userId", "" + userInfoBean.getUser().getUserId());
        params.put("nickName", "" + userInfoBean.getUser().getNickName());
        TCAgent.onEvent(context, "登录", "登录成功", params);
    }

    /**
     * Finishes every open login, register, password and verify-code screen.
     */
    public static void finishAllLoginAct() {
        if (PhoneLoginAct.getInstance() != null) {
            PhoneLoginAct.getInstance().finish();
        }
        if (EmailLoginAct.getInstance() != null) {
            EmailLoginAct.getInstance().finish();
        }
        if (PwdLoginAct.getInstance() != null) {
            PwdLoginAct.getInstance().finish();
        }
        if (VerifyCodeAct.getInstance() != null) {
            VerifyCodeAct.getInstance().finish();
        }
        if (SetPwdAct.getInstance() != null) {
            SetPwdAct.getInstance().finish();
        }
        if (PhoneRegisterAct.getInstance() != null) {
            PhoneRegisterAct.getInstance().finish();
        }
        if (EmailRegisterAct.getInstance() != null) {
            EmailRegisterAct.getInstance().finish();
        }
        if (PhoneForgetAct.getInstance() != null) {
            PhoneForgetAct.getInstance().finish();
        }
        if (EmailForgetAct.getInstance() != null) {
            EmailForgetAct.getInstance().finish();
        }
    }
}
