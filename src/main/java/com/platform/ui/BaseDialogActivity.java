/*
 * Dialog-styled base activity: after the shared setup in the parent runs, it tells the presenter
 * the screen was created, pushes the content root's bottom margin up by the soft-key bar height,
 * and reports finish to the presenter.
 */
package com.platform.ui;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.solvino.market.appcommon.R;
import com.solvino.market.appcommon.utils.MobileSoftKeyUtil;
import com.platform.presenter.DialogActContract;

public abstract class BaseDialogActivity<T extends DialogActContract.Presenter> extends BaseFragmentActivity<T> implements DialogActContract.View {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has already called setPresenter, so mPresenter is set by this point.
        mPresenter.onCreate(this);
        int bottomSoftKeysHeight = MobileSoftKeyUtil.getBottomSoftKeysHeight(this);
        try {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) findViewById(R.id.content_root)
                    .getLayoutParams();
            params.setMargins(0, 0, 0, bottomSoftKeysHeight);
        } catch (Exception e) {
            // content_root may be missing or not inside a FrameLayout
        }

    }



    @Override
    public void finish() {
        super.finish();
        mPresenter.onFinish(this);
    }


}
