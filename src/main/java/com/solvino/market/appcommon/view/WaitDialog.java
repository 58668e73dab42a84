/*
 * Spinner progress dialog with no title bar and an empty message, which a touch outside the window
 * does not dismiss.
 */
package com.solvino.market.appcommon.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Window;

public class WaitDialog extends ProgressDialog {
    public WaitDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setProgressStyle(STYLE_SPINNER);
        setMessage("");
    }
}
