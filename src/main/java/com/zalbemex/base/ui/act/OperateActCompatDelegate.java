package com.zalbemex.base.ui.act;

import android.content.Context;
import android.widget.Toast;

/**
 * Helpers BaseAct hands its screen work to.
 */
public class OperateActCompatDelegate {

    private final BaseAct activity;

    private Toastor toastor;

    public OperateActCompatDelegate(BaseAct activity) {
        this.activity = activity;
    }

    public Toastor getToastor() {
        if (toastor == null) {
            toastor = new Toastor();
        }
        return toastor;
    }

    /**
     * Shows one toast at a time: a new message replaces the one on screen.
     */
    public static class Toastor {

        private Toast toast;

        public void showToast(Context context, String msg) {
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
            toast.show();
        }
    }
}
