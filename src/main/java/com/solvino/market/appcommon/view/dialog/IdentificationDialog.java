package com.solvino.market.appcommon.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.solvino.market.appcommon.R;
import com.solvino.market.appcommon.router.Router;

public class IdentificationDialog extends BaseDialog {
    public IdentificationDialog(Activity context) {
        super(context, R.style.btn_dialog);
    }

    public IdentificationDialog(Activity context, int d) {
        super(context, R.style.btn_dialog);
    }

    public IdentificationDialog(Context context, int d) {
        super(context, R.style.btn_dialog);
    }

    @Override
    protected void initUI(Context context) {
        setContentView(R.layout.ls_dialog_identification);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        findViewById(R.id.tv_goto_identify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.execute(getContext(), "solvino://page/openLingpay", null);
                dismiss();
            }
        });
    }

    /**
     * Nothing to load, since the dialog shows only its static layout.
     */
    @Override
    protected void initData(Context context) {
    }

    @Override
    protected void initAnim(Context context) {
    }

    @Override
    protected void initListener(Context context) {
    }
}
