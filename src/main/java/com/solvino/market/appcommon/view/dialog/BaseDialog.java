package com.solvino.market.appcommon.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the library's dialogs. The constructor builds the dialog at once (initUI, initData,
 * initListener, initAnim, in that order), so its views can be filled before it is shown.
 */
public abstract class BaseDialog extends Dialog {

    /**
     * The activity the dialog belongs to, null when built on another context.
     */
    protected Activity activity;

    public BaseDialog(Activity activity) {
        this(activity, 0);
    }

    public BaseDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        setUp(activity);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        setUp(context);
    }

    private void setUp(Context context) {
        this.activity = findActivity(context);
        initUI(context);
        initData(context);
        initListener(context);
        initAnim(context);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    protected abstract void initUI(Context context);

    protected abstract void initData(Context context);

    protected abstract void initListener(Context context);

    protected abstract void initAnim(Context context);

    /**
     * Window width as a share of the screen width, e.g. 0.8.
     */
    public void setDialogWidth(double ratio) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * ratio);
        window.setAttributes(lp);
    }

    /**
     * False when the owning activity is finishing or gone, where a window can no longer be added.
     */
    protected boolean canShow() {
        return activity == null || (!activity.isFinishing() && !activity.isDestroyed());
    }

    /**
     * Shows the dialog as it is set up, unless it is already showing or its activity is closing.
     */
    public void showOnly() {
        if (canShow() && !isShowing()) {
            show();
        }
    }

    /**
     * Shows the dialog as a common popup: centered, with the background dimmed.
     */
    public void showCommon() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = 0.5f;
            window.setAttributes(lp);
        }
        showOnly();
    }

    /**
     * Closes the dialog and finishes its activity.
     */
    public void finish() {
        if (isShowing()) {
            dismiss();
        }
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
