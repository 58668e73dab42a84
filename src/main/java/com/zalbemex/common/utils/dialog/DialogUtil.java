/*
 * Two static helpers build dialogs and share no state. createAlertDialog builds a QMUI message
 * dialog, shows it, and forwards each button tap to a DialogButtonClickListener. getDialog wraps a
 * caller's view in a plain Dialog, sizes and places it, and leaves showing it to the caller.
 */
package com.zalbemex.common.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

public class DialogUtil {

    /**
     * A message dialog with a negative and a positive button, shown at once. Each button only
     * calls the listener; the listener dismisses the dialog when it wants to.
     */
    public static QMUIDialog createAlertDialog(Context context, String title, String message, String positiveText,
                                               String negativeText, boolean cancelable,
                                               final DialogButtonClickListener listener) {
        // The two handlers ignore the index argument; which callback runs depends only on which
        // anonymous listener fired.
        QMUIDialog dialog = new QMUIDialog.MessageDialogBuilder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setCanceledOnTouchOutside(cancelable)
                .addAction(negativeText, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        // With a null listener the tap has no effect, since nothing here dismisses
                        // the dialog.
                        if (listener != null) {
                            listener.onNegativeButtonClick(dialog);
                        }
                    }
                })
                .addAction(positiveText, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        if (listener != null) {
                            listener.onPositiveButtonClick(dialog);
                        }
                    }
                })
                .create();
        // The dialog is already on screen when returned, so callers should dismiss it rather than
        // show it again.
        dialog.show();
        return dialog;
    }

    /**
     * A dialog showing the view, placed at gravity (full width at the bottom), not shown yet.
     */
    public static Dialog getDialog(Context context, View view, int gravity, boolean cancelable) {
        Dialog dialog = new Dialog(context);
        // Android requires window features to be requested before content is added, so this must
        // stay above setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        // One flag drives both back-key and touch-outside cancelling, so a non-cancelable dialog
        // ignores both.
        dialog.setCanceledOnTouchOutside(cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent background lets the content view's own background replace the default
            // dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(gravity);
            WindowManager.LayoutParams params = window.getAttributes();
            // Only exactly Gravity.BOTTOM gets full width; a combined value such as BOTTOM |
            // CENTER_HORIZONTAL fails the equality test and gets WRAP_CONTENT.
            params.width = gravity == Gravity.BOTTOM ? WindowManager.LayoutParams.MATCH_PARENT
                    : WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // The attributes are written back so the new width and height take effect.
            window.setAttributes(params);
        }
        return dialog;
    }

    /**
     * Each callback receives the dialog so the receiver can dismiss it; createAlertDialog calls
     * one of them per tap.
     */
    public interface DialogButtonClickListener {
        void onPositiveButtonClick(QMUIDialog dialog);

        void onNegativeButtonClick(QMUIDialog dialog);
    }
}
