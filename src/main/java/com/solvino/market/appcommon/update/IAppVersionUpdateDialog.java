/*
 * Update prompt dialog that shows the new version and its description, with an OK button whose
 * click handler comes from the caller and a cancel button that dismisses the dialog. The OK
 * button's tag is UPDATE at first and becomes INSTALL once download progress reaches 1, and the
 * manager's click listener reads it to choose between downloading and installing. initUI must have
 * bound the views before show or setProgress is called. A forced update hides cancel and blocks
 * the back-press cancel.
 */
package com.solvino.market.appcommon.update;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanmevio.util.UIUtils;
import com.solvino.market.appcommon.R;
import com.solvino.market.appcommon.view.dialog.BaseDialog;

/**
 * @desc IAppVersionUpdateDialog.java commons-class<版本更新弹窗>
 */
public class IAppVersionUpdateDialog extends BaseDialog {
    /**
     * Tag values for the OK button; IAppVersionUpdateManager compares the tag with INSTALL.
     */
    public static final int UPDATE = 12;
    public static final int INSTALL = 13;
    private TextView mVersionCodeTv;
    private TextView mContentTv;
    private TextView mOkTv;
    private String mCode;
    private String mContent;
    private View.OnClickListener mOkClick;
    private IAppVersionUpdateView mUpdateView;


    public IAppVersionUpdateDialog(Activity ctx, int themeResId) {
        super(ctx, R.style.btn_dialog);
    }

    public IAppVersionUpdateDialog(Context context) {
        super(context, R.style.btn_dialog);
    }

    public IAppVersionUpdateDialog(Context context, int themeResId) {
        super(context, R.style.btn_dialog);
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

    @Override
    protected void initUI(Context context) {
        setContentView(R.layout.dialog_version_update);
        // Touching outside never closes the dialog, whether the update is forced or optional.
        setCanceledOnTouchOutside(false);
        mVersionCodeTv = ((TextView) findViewById(R.id.tv_version_code));
        mContentTv = ((TextView) findViewById(R.id.tv_content));
        mUpdateView = ((IAppVersionUpdateView) findViewById(R.id.uv_update_view));
        mOkTv = (TextView) findViewById(R.id.btn_ok);
        // The button starts in download mode; setProgress switches it to INSTALL.
        mOkTv.setTag(UPDATE);
    }

    public void show(IAppVersionDO data, View.OnClickListener okClick) {
        this.mCode = data.appVersion;
        this.mContent = data.updateDesc;
        this.mOkClick = okClick;
        UIUtils.setText(mVersionCodeTv, mCode);
        UIUtils.setText(mContentTv, mContent);
        // With a null listener, the OK button keeps whatever listener it had before.
        if (null != mOkClick) {
            findViewById(R.id.btn_ok).setOnClickListener(mOkClick);
        }

        if (data.updateForce) {
            setCancelable(false);
            findViewById(R.id.btn_cancel).setVisibility(View.GONE);
            findViewById(R.id.view_line).setVisibility(View.GONE);
        } else {
            setCancelable(true);
            findViewById(R.id.btn_cancel).setVisibility(View.VISIBLE);
            findViewById(R.id.view_line).setVisibility(View.VISIBLE);
        }
        // The cancel listener is set even when the button is hidden for a forced update.
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        show();
    }

    /**
     * Progress strictly between 0 and 1, e.g. 0.4, redraws the bar and disables OK. At 1 or above,
     * OK is re-enabled, relabelled and tagged INSTALL. At 0 or below, only the bar changes.
     */
    public void setProgress(float progress) {
        mUpdateView.setProgress(progress);
        if (progress > 0 && progress < 1) {
            mOkTv.setEnabled(false);
        } else if (progress >= 1) {
            mOkTv.setText(R.string.version_install);
            mOkTv.setTag(INSTALL);
            mOkTv.setEnabled(true);
        }

    }

}
