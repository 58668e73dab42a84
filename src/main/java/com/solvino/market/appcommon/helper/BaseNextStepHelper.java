/*
 * A contract with a boolean nextStep that takes an action string, a Context and a login-index
 * flag, plus two prepare overloads, one with an action and one without.
 */
package com.solvino.market.appcommon.helper;

import android.content.Context;

/**
 * 登录之后的跳转帮助类
 */
public interface BaseNextStepHelper {
    public boolean nextStep(String nextAction, Context ctx, boolean gotoLoginIndex);

    void prepare(Context ctx);
    void prepare(Context context, String nextAction);
}
