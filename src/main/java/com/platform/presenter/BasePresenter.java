/*
 * Default presenter that carries out common screen actions for a BaseContract.View. Strings and
 * toasts go through the context given at construction. The title, dialog and finish actions look
 * up the view's activity on each call and do nothing when it is null. The loading dialog is
 * created on first use and reused until onDestroy drops it.
 */
package com.platform.presenter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.solvino.market.appcommon.R;
import com.solvino.market.appcommon.view.TitleView;
import com.solvino.market.appcommon.view.ToastUtil;
import com.solvino.market.appcommon.view.dialog.DefaultLoadingDialog;
import com.platform.helper.ErrorHelper;

/**
 * Presenter for screens that need only the common behaviour: title, toasts, the loading dialog,
 * the back item and error messages.
 */
public class BasePresenter implements BaseContract.Presenter {

    protected Context mContext;
    protected BaseContract.View mView;
    private DefaultLoadingDialog mLoadingDialog;

    public BasePresenter(BaseContract.View view) {
        // The one-argument form uses the view's activity as the context for strings and toasts.
        this(view.getActivity(), view);
    }

    public BasePresenter(Context context, BaseContract.View view) {
        this.mContext = context;
        this.mView = view;
    }

    /**
     * Writes the title into the screen's TitleView (id title_view) when it has one, otherwise into
     * the activity title.
     */
    @Override
    public void setTitle(String title) {
        Activity activity = mView.getActivity();
        if (activity == null) {
            return;
        }
        // Searching the window covers the activity's whole view tree, including its content
        // layout.
        View titleView = activity.getWindow().findViewById(R.id.title_view);
        if (titleView instanceof TitleView) {
            ((TitleView) titleView).setTitleTextString(title);
        } else {
            activity.setTitle((CharSequence) title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(mContext.getString(titleId));
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        // The dialog is hidden before the reference is dropped, so it does not outlive its
        // activity's window.
        hideDialogProgress();
        mLoadingDialog = null;
    }

    @Override
    public void showToast(int textId) {
        ToastUtil.show(mContext, mContext.getString(textId));
    }

    @Override
    public void showToast(String text) {
        ToastUtil.show(mContext, text);
    }

    @Override
    public void showDialogProgress() {
        Activity activity = mView.getActivity();
        // A finishing activity is skipped, because a dialog shown on a window that is going away
        // can fail with a window token error.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new DefaultLoadingDialog(activity);
        }
        // Calling this while the dialog is already showing does not open a second one.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.showDialogLoading();
        }
    }

    @Override
    public void hideDialogProgress() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.hideDialoLoading();
        }
    }

    /**
     * Item 0 is the back item, which closes the screen.
     */
    @Override
    public void onActionBarItem(int position, View v) {
        // Other positions are ignored here; a subclass can override this method to handle them.
        if (position == 0) {
            Activity activity = mView.getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public void showErrorMsg(int msgType) {
        // ErrorHelper maps the type to a string resource id, which is read through mContext.
        ToastUtil.show(mContext, mContext.getString(ErrorHelper.getErrorText(msgType)));
    }
}
