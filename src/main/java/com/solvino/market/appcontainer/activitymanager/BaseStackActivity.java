/*
 * Base activity that registers bridge activities with the application's ActivityStackManager and
 * routes the back key to a stack pop. When the pop reports nothing left, removeActivityFromStack
 * finishes this activity itself.
 */
package com.solvino.market.appcontainer.activitymanager;

import android.os.Bundle;
import android.view.KeyEvent;

import com.solvino.market.appcontainer.business.LABridgeActivity;
import com.platform.presenter.BaseContract;
import com.platform.ui.BaseStatusFragmentActivity;

public abstract class BaseStackActivity<T extends BaseContract.Presenter> extends BaseStatusFragmentActivity<T> {

    public void addActivityToStack(LABridgeActivity activity) {
        // getApplication() must be a BaseStackApplication, otherwise this cast throws
        // ClassCastException.
        ActivityStackManager manager = ((BaseStackApplication)getApplication()).getActivityStackManager();
        if (manager != null) {
            manager.pushActivity(new ActivityStackManager.ActivityInfo(getActivityId(), activity));
        }
    }

    public abstract String getActivityId();

    /**
     * 回退导航，通过出栈来实现
     */
    public boolean removeActivityFromStack() {
        ActivityStackManager manager = ((BaseStackApplication)getApplication()).getActivityStackManager();
        if (manager != null) {
            // pop is false when the stack was empty or its top entry was null.
            boolean pop = manager.popActivity();
            // 导航栈空后直接finish叶子页面
            if (!pop) {
                finish();
            }
            return pop;
        }
        return false;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("recycle", true);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            removeActivityFromStack();
            // The back key is always consumed here, so super.onKeyDown never sees it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
