/*
 * Holds one pending route task until the user is confirmed as logged in. executeTask records the
 * caller's callback and the route URL. It runs the callback at once when a token login already
 * exists; otherwise it opens the login screen and leaves the callback waiting. applyCallBack later
 * runs and clears the pending callback, while cleanCallBack drops it without running it. There is
 * only one pending slot, so each new executeTask replaces any earlier callback.
 */
package com.solvino.market.appcommon;

import android.content.Context;

import com.solvino.market.appcommon.manager.JumpManager;
import com.solvino.market.appcommon.router.ARouterService;
import com.solvino.market.appcommon.router.RouterPageInfo;
import com.solvino.market.appcommon.router.RouterResult;
import com.solvino.market.appcommon.router.RouterURL;
import com.solvino.market.appcommon.utils.JxString;
import com.solvino.market.appcommon.utils.StringUtil;
import com.zalbemex.base.utils.TokenManager;

public class LoginTask {

    private ARouterService.OnExecuteTaskListener mCallBack;
    private static LoginTask instance;

    /**
     * 当前等待执行的任务对应的路由地址
     */
    private String taskUrl = "";

    private LoginTask() {
    }

    public static synchronized LoginTask getInstance() {
        if (instance == null) {
            instance = new LoginTask();
        }
        return instance;
    }

    /**
     * 执行任务的条件
     */
    public RouterResult executeTask(Context context, RouterURL routerURL, RouterPageInfo pageInfo, ARouterService.OnExecuteTaskListener mCallBack) {

        // The callback and URL are stored before any checks, so they stay pending even on the
        // failure path below.
        this.mCallBack = mCallBack;
        taskUrl = routerURL.mUrl;

        RouterResult result = new RouterResult();
        // A missing pageInfo or a blank condition returns code 2 with a failure message.
        if (pageInfo == null || StringUtil.isEmpty(pageInfo.condition)) {
            result.resultCode = 2;
            result.message = "execute pre task fail.";
            return result;
        }

        // Only the condition "login" is handled. Any other condition returns the result without
        // setting its code here.
        if (JxString.equals("login", pageInfo.condition)) {
            if (TokenManager.getInstance().isLogin()) {
                // The user is already logged in, so the callback finishes now and the slot is
                // cleared.
                applyCallBack();
            } else {
                // The callback stays pending. Code running after login must call applyCallBack to
                // complete the task, or cleanCallBack to abandon it.
                JumpManager.getInstance().goToLogin("", context);
            }
            result.resultCode = 1;
        }

        return result;
    }

    /**
     * The slot is cleared after finish, so a second call does nothing. Example: executeTask then
     * applyCallBack twice runs finish exactly once.
     */
    public void applyCallBack() {
        if (null != mCallBack) {
            mCallBack.finish();
            mCallBack = null;
            taskUrl = "";
        }
    }

    //取消回调，不执行
    public void cleanCallBack() {
        if (null != mCallBack) {
            mCallBack = null;
            taskUrl = "";
        }
    }

    public String getTaskUrl() {
        return taskUrl;
    }


}
