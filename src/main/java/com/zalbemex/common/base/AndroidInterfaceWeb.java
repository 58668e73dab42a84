/*
 * Gives page script one entry point, call, which takes a callback name, a method name and data.
 * The method picks the result: isLogin wraps the current auth token, and openLogin opens the login
 * route with no result. The result is turned into JSON and handed back by calling the named
 * callback in the page on the main thread.
 */
package com.zalbemex.common.base;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.github.mzule.activityrouter.router.Routers;
import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;
import com.zalbemex.base.utils.TokenManager;

public class AndroidInterfaceWeb {

    private String TAG = "AndroidInterfaceWeb";
    private AgentWeb agent;
    private Context activity;
    private WebJsInterfaceCallback interfaceCallback;



    public AndroidInterfaceWeb(AgentWeb agent, Context activity) {
        this.agent = agent;
        this.activity = activity;
    }

    @JavascriptInterface /**统一处理方法返回调用**/
    public void call(String callback, String method, String data) {

        // Stays null for openLogin, unknown or empty methods; Gson writes null as "null", so the
        // callback then receives the string 'null'.
        AuotTokenTest retModel  = null;
        if (!TextUtils.isEmpty(method)) {
            switch (method) {
                /**是否登录**/
                case "isLogin":
                    AuotTokenTest authTokenModel = new AuotTokenTest();
                    authTokenModel.setAuthToken(TokenManager.getInstance().getToken());
                    retModel=  authTokenModel;
                    break;
                /**调起登录**/
                case "openLogin":
                    Routers.open(activity, "qutanlu://LoginAct");

                    break;

                default:
                    break;
            }
        }
        // The callback is a function name: anything else is not run as script.
        if (callback == null || !callback.matches("[\\w$.]+")) {
            return;
        }
        // The JSON goes in single quotes, so the page gets a string to parse, e.g. callback "cb"
        // with no result gives javascript:cb('null').
        String returnValue = "javascript:" + callback + "('" + new Gson().toJson(retModel) + "')";
        // The bridge calls in on its own thread; the web view is used on the main thread only.
        agent.getWebCreator().getWebView().post(() -> agent.getWebCreator().getWebView().loadUrl(returnValue));
    }


    public interface WebJsInterfaceCallback {
        void goLogin(String token);
    }

}
