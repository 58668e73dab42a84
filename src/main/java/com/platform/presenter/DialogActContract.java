package com.platform.presenter;

import android.app.Activity;

public interface DialogActContract {

    interface View extends BaseContract.View {
    }

    interface Presenter extends BaseContract.Presenter {

        /**
         * Called once the dialog activity is created and its presenter set.
         */
        void onCreate(Activity activity);

        /**
         * Called after the dialog activity started finishing.
         */
        void onFinish(Activity activity);
    }
}
