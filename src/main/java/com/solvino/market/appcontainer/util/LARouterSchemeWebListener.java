/*
 * Opens an HTTP router target in LABridgeActivity, either at once or after a login step, depending
 * on the route's condition string.
 */
package com.solvino.market.appcontainer.util;

import android.content.Context;
import android.text.TextUtils;

import com.solvino.market.appcommon.LoginTask;
import com.solvino.market.appcommon.router.ARouterService;
import com.solvino.market.appcommon.router.OnRouterSchemeListener;
import com.solvino.market.appcommon.router.RouterPageInfo;
import com.solvino.market.appcommon.router.RouterURL;
import com.solvino.market.appcommon.utils.LogUtil;
import com.solvino.market.appcontainer.business.LABridgeActivity;

public class LARouterSchemeWebListener implements OnRouterSchemeListener {
    @Override
    public void onHttpUrl(final Context context, final RouterURL url, String condition) {
        // An empty or null condition opens the page at once, while "login" waits until LoginTask
        // calls finish; any other value only logs an error and opens nothing.
        if(TextUtils.isEmpty(condition)){
            gotoWeb(context, url.mUrl);
        }else if("login".equals(condition)){
            //登录
            RouterPageInfo routerPageInfo = new RouterPageInfo(condition);
            LoginTask.getInstance().executeTask(context, url, routerPageInfo, new ARouterService.OnExecuteTaskListener() {
                @Override
                public void finish() {
                    gotoWeb(context, url.mUrl);
                }
            });
        }else{
            LogUtil.e("Router  web:没有设置对应的condition规则");
        }
    }

    /**
     * Passes two empty strings and the URL to LABridgeActivity.getIntent and starts the resulting
     * intent from the caller's context.
     */
    private void gotoWeb(Context context, String url){
        context.startActivity(LABridgeActivity.getIntent(context, "",
                "", url));
    }

}
