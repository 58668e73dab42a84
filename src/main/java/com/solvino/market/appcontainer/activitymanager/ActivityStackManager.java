/*
 * Keeps a single shared stack of ActivityInfo entries, each an id with an optional
 * LABridgeActivity, and finishes activities as their entries are popped. Entries are pushed by
 * callers such as BaseStackActivity; popping by count or by id removes entries from the top and
 * calls finish on each attached activity. After a pop, if the newly exposed top entry has no
 * activity it is removed as well, but only that one entry. popActivity() returns false when the
 * stack was empty or the popped entry was null.
 */
package com.solvino.market.appcontainer.activitymanager;

import com.solvino.market.appcommon.utils.LogUtil;
import com.solvino.market.appcommon.utils.StringUtil;
import com.solvino.market.appcontainer.business.LABridgeActivity;

import java.util.Stack;

/**
 * MAT-ActivityStackManager <BR>
 * Activity 栈管理
 *
 */

public class ActivityStackManager {

    private static ActivityStackManager sInstance = null;

    private Stack<ActivityInfo> mActivityStack;

    private ActivityStackManager() {
        mActivityStack = new Stack<ActivityInfo>();
    }

    /**
     * Lazily created on the first call; synchronized so concurrent first calls share one instance.
     */
    public synchronized static ActivityStackManager getInstance() {
        if (sInstance == null) {
            sInstance = new ActivityStackManager();
        }
        return sInstance;
    }

    /**
     * Returns the live stack, not a copy, so changes made through it bypass the finishing logic
     * here.
     */
    public Stack<ActivityInfo> getActivityStack() {
        return mActivityStack;
    }

    public void pushActivity(ActivityInfo activityInfo) {
        // A null entry is ignored; the stack is printed only when LogUtil.isDebug is set.
        if (activityInfo != null)
            mActivityStack.add(activityInfo);

        if (LogUtil.isDebug) {
            printStackInfo();
        }
    }

    /**
     * @return true: The stack is not empty false: The stack is empty and should exit
     */
    public boolean popActivity() {
        // remove the top item and finish it
        if (!mActivityStack.isEmpty()) {
            ActivityInfo activityInfo = mActivityStack.pop();
            if (activityInfo != null) {
                if (activityInfo.activity != null) {
                    activityInfo.activity.finish();
                }

                LogUtil.i("1. pop activity stack - " + activityInfo.id);
                // If activity has not been initiated, remove it from the stack.
                if (!mActivityStack.isEmpty()) {
                    // get item, but not remove it
                    ActivityInfo activityInfo1 = mActivityStack.peek();
                    // An entry without an activity is dropped together with the one popped above
                    // it, without calling finish.
                    if (activityInfo1 != null && activityInfo1.activity == null) {
                        mActivityStack.pop();
                        LogUtil.i("2. pop activity stack - " + activityInfo1.id);
                    }
                }
            } else {
                return false;
            }

        } else {
            //mActivityStack是空的，直接退出
            return false;
        }

        return true;
    }

    public boolean popActivity(String id) {
        int position = 0;
        int i = mActivityStack.size() - 1;
        boolean flag = false;
        // Scans from the top; position counts the entries above the match. With [A, B, C] and id
        // B, position is 1, so only C is popped and B stays on top unless B has no activity.
        while (i >= 0) {
            ActivityInfo activityInfo = mActivityStack.get(i);
            if (StringUtil.equals(id, activityInfo.id)) {
                flag = true;
                break;
            }

            i--;
            position++;
        }

        if (flag) {
            return popActivity(position);
        }

        LogUtil.e("Not found ID in activity stack - " + id);

        return false;

    }

    public boolean popActivity(int position) {
        int m = 0;
        int p = Math.abs(position);

        int size = mActivityStack.size();
        // The count is the absolute value of position, capped at the stack size when position is
        // larger; for example 5 on a three-entry stack pops all three, and 0 pops nothing.
        if (position > size) {
            m = size;
        } else {
            m = p;
        }

        for (int i = 0; i < m; i++) {
            ActivityInfo activityInfo = mActivityStack.pop();
            if (activityInfo != null)
                if (activityInfo.activity != null) {
                    activityInfo.activity.finish();
                }

            LogUtil.i("3. pop activity stack - " + activityInfo.id);
        }

        // As in popActivity(), a newly exposed top entry without an activity is removed too.
        if (!mActivityStack.isEmpty()) {
            ActivityInfo activityInfo = mActivityStack.peek();
            if (activityInfo != null) {
                if (activityInfo.activity == null) {
                    mActivityStack.pop();

                    LogUtil.i("4. pop activity stack - " + activityInfo.id);
                }
            }
        }

        printStackInfo();

        return true;

    }

    public void printStackInfo() {
        StringBuffer stackInfo = new StringBuffer();

        for (int i = 0; i < mActivityStack.size(); i++) {
            stackInfo.append("position-" + i + "  activity id-" + mActivityStack.get(i).id + "\n");
        }

        LogUtil.i("Activity Stack ---- " + stackInfo.toString());
    }

    /**
     * ActivityInfo 类存储Activity ID 和 Activity 实例
     */
    public static class ActivityInfo {
        private String id;

        private LABridgeActivity activity;

        public ActivityInfo(String id, LABridgeActivity activity) {
            this.id = id;
            this.activity = activity;
        }

    }
}
