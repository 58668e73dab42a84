/*
 * Registers a plugin under the name "login" whose handlers open the native login screen or report
 * the login state kept by TokenManager back to the calling web view. The two reporting handlers
 * send the same LoginState payload through LAHelper to the command's callbackId.
 */
package com.zallara.yingyingnews.ui.plugin;

import com.github.mzule.activityrouter.router.Routers;
import com.solvino.market.appcontainer.annotation.PluginClassAnnotation;
import com.solvino.market.appcontainer.business.LABasePlugin;
import com.solvino.market.appcontainer.business.jsondata.LACommandInfo;
import com.solvino.market.appcontainer.util.LAHelper;
import com.zalbemex.base.utils.TokenManager;
import com.zallara.yingyingnews.ui.bean.LoginState;

@PluginClassAnnotation("login")
public class LALoginPlugin extends LABasePlugin {

    /**
     * Opens the login screen only when TokenManager reports no login, so a logged-in user sees
     * nothing happen.
     */
    @PluginAnnotation(handName = "login")
    public void login(LACommandInfo info) {
        //调起android登录界面
        if (!TokenManager.getInstance().isLogin()) {
            Routers.open(mActivity,"qutanlu://LoginAct");
        }
    }

    /**
     * Unlike login, always opens the login screen, whether or not a user is logged in.
     */
    @PluginAnnotation(handName = "openLogin" )
    public void openLogin(LACommandInfo info){
        Routers.open(mActivity,"qutanlu://LoginAct");
    }

    @PluginAnnotation(handName = "isLogin")
    public void isLogin(LACommandInfo info) {

        // The state field is 1 when logged in and 0 otherwise, and is sent with the current token
        // and user id under the command's callbackId with status 0.
        LAHelper.executeNotifyPluginResult(mWebParent.getWebView(),
                LAHelper.getPluginResultInfoJson(info.callbackId, 0,
                        new LoginState(TokenManager.getInstance().isLogin() ? 1 : 0, TokenManager.getInstance().getToken(),TokenManager.getInstance().getUserId()), "已登录"));

    }

    @PluginAnnotation(handName = "getUserId")
    public void getUserId(LACommandInfo info) {

        // Sends exactly the same LoginState payload as isLogin, so the page reads the user id from
        // that object.
        LAHelper.executeNotifyPluginResult(mWebParent.getWebView(),
                LAHelper.getPluginResultInfoJson(info.callbackId, 0,
                        new LoginState(TokenManager.getInstance().isLogin() ? 1 : 0, TokenManager.getInstance().getToken(),TokenManager.getInstance().getUserId()), "已登录"));

    }

    @Override
    protected void onCommand(LACommandInfo info) {

    }

}
