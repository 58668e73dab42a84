/*
 * Base for dialogs that can be queued in DialogListManager; it carries a typed payload, set before
 * showPopFromList, that subclasses read to fill their views.
 */
package com.solvino.market.appcontainer.compontent.popup.dialog;

import android.app.Activity;
import android.content.Context;

import com.solvino.market.appcommon.view.dialog.BaseDialog;

public abstract class BaseLinkDialog<T> extends BaseDialog implements IListDialog {
    protected T data;

    public BaseLinkDialog(Activity activity) {
        super(activity);
    }

    public BaseLinkDialog(Activity activity, int theme) {
        super(activity, theme);
    }

    public BaseLinkDialog(Context context, int theme) {
        super(context, theme);
        // Only this constructor turns off cancelling; the Activity constructors leave the
        // BaseDialog setting as it is.
        setCancelable(false);
    }

    public void setData(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }


}
