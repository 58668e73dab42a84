/*
 * Dialog with a fixed layout whose only wired control is the close icon. Back and outside taps are
 * disabled, so that icon is the only way it reports closing to the dialog queue.
 */
package com.solvino.market.appcontainer.compontent.popup.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.solvino.market.appcommon.R;

public class CommonTryVipDialog extends BaseLinkDialog {

    public CommonTryVipDialog(Activity activity) {
        super(activity, R.style.btn_dialog);
    }

    public CommonTryVipDialog(Activity activity, int theme) {
        super(activity, R.style.btn_dialog);
    }

    public CommonTryVipDialog(Context context, int theme) {
        super(context, R.style.btn_dialog);
    }


    @Override
    protected void initUI(Context context) {
        setContentView(R.layout.ls_common_dialog_vip_try);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

    }

    @Override
    protected void initListener(Context context) {
    }

    @Override
    protected void initData(Context context) {

    }

    @Override
    protected void initAnim(Context context) {

    }


    /**
     * The given listener replaces any earlier one on the close icon.
     */
    public void show(View.OnClickListener listener) {
        findViewById(R.id.iv_close).setOnClickListener(listener);
        showOnly();
    }

    @Override
    public void showPopFromList(final DialogCloseListener dialogCloseListener) {
        // Needs no data, so unlike the other dialogs here it always shows when its turn comes.
        show(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                dialogCloseListener.dialogClose();
            }
        });
    }
}
