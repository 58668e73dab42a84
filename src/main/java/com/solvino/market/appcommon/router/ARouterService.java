/*
 * Base class for route handlers that turn a parsed router URL and a registered page description
 * into a result. The router creates one instance per call through its Context constructor and
 * calls router(). When the page has a precondition, executePreTask runs first and gets a listener
 * whose finish() opens the page. Otherwise applyRouter opens the page directly through
 * RouterUtils.
 */
package com.solvino.market.appcommon.router;

import android.content.Context;
import android.text.TextUtils;

public abstract class ARouterService {

    protected Context mContext;

    public ARouterService(Context context) {
        this.mContext = context;
    }

    /**
     * 执行路由指令
     * @param url
     * @return
     */
    public RouterResult router(final RouterURL url, final RouterPageInfo pageInfo) {
        // 判断是否有前置条件，如果有先执行前置条件，走道前置条件的回调来执行.如果没有，先执行进入页面(applyRouter)
        if(TextUtils.isEmpty(pageInfo.condition)) {
            // With no condition the page opens right away, and the result of starting the activity
            // goes back to the caller.
            return applyRouter(url, pageInfo);
        } else {
            // The caller gets executePreTask's result; the applyRouter call inside finish() runs
            // later and its result is not passed back.
            return executePreTask(url, pageInfo, new OnExecuteTaskListener() {
                @Override
                public void finish() {
                    applyRouter(url, pageInfo);
                }
            });
        }
    }

    /**
     * 执行任务前置条件
     * @param url
     * @param pageInfo
     * @param listener
     * @return
     */
    protected RouterResult executePreTask(final RouterURL url, final RouterPageInfo pageInfo, final OnExecuteTaskListener listener) {
        // The default constructor already marks the result as CODE_ERROR, and this base version
        // never calls the listener, so a subclass must override it for conditions to lead
        // anywhere.
        RouterResult routerResult = new RouterResult();
        routerResult.message = "execute pre task fail";
        return routerResult;
    }

    /**
     * 进入页面
     * @param url
     * @param pageInfo
     * @return
     */
    protected RouterResult applyRouter(final RouterURL url, final RouterPageInfo pageInfo) {
        return RouterUtils.applyRouter(mContext, url, pageInfo);
    }


    public interface OnExecuteTaskListener {

        // 执行成功
        public void finish();

    }

}
