/*
 * A lazily created singleton that starts activities through implicit intent action strings. Each
 * method builds an Intent, adds FLAG_ACTIVITY_NEW_TASK and passes the caller's action URL as the
 * "fromAction" extra. goNextAction also puts the target action into "nextAction" and starts the
 * activity from the Application instance rather than from a passed context.
 */
package com.solvino.market.appcommon.manager;

import android.content.Context;
import android.content.Intent;

import com.solvino.market.appcommon.Application;
import com.solvino.market.appcommon.config.JumpConfigCanstant;

public class JumpManager {

    private static JumpManager instance;
    public JumpManager() {

    }
    /**
     * The method is synchronized, so concurrent first calls cannot each create an instance.
     */
    public synchronized static JumpManager getInstance() {
        if (instance == null)
            instance = new JumpManager();
        return instance;
    }

    public void goToLogin(String actionUrl, Context ctx) {
        Intent intent = new Intent(JumpConfigCanstant.LOGIN_INDEX_ACTION);
        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a non-Activity
        // Context; without it such a call throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("fromAction", actionUrl);
        ctx.startActivity(intent);
    }

    public void goToMainTab(String actionUrl, Context ctx) {
        Intent intent = new Intent(JumpConfigCanstant.USER_INDEX_ACTION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("fromAction", actionUrl);
        ctx.startActivity(intent);
    }

    public void goNextAction(String nextAction, String actionUrl) {
        // nextAction serves twice, first as the intent action that resolves the target activity
        // and then as an extra.
        Intent underActivity = new Intent(nextAction);
        underActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        underActivity.putExtra("fromAction", actionUrl);
        underActivity.putExtra("nextAction", nextAction);
        // The activity is launched from the application context, which makes the NEW_TASK flag
        // above mandatory.
        Application.getInstance().startActivity(underActivity);
    }
}
