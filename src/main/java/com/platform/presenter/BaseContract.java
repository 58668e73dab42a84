package com.platform.presenter;

import android.app.Activity;
import android.os.Bundle;

import com.platform.data.MsgTO;

public interface BaseContract {

    interface View {

        Activity getActivity();

        int getStyleID();

        int getLayoutID();

        /**
         * Must assign the screen's presenter.
         */
        void setPresenter();

        /**
         * Receives the intent extras (or fragment arguments) on a fresh start.
         */
        void initDataBundle(Bundle bundle);

        void onHttpSuccess();

        void onHttpError(MsgTO msgTO, boolean isSync);

        void onHttpFailed(boolean isFailed, String errorMsg);

        void hideProgress();

        void onActionBarItem(int position, android.view.View v);
    }

    interface Presenter {

        void setTitle(String title);

        void setTitle(int titleId);

        void onPause();

        void onStop();

        void onDestroy();

        void showToast(int textId);

        void showToast(String text);

        void showDialogProgress();

        void hideDialogProgress();

        void onActionBarItem(int position, android.view.View v);

        /**
         * Tells the user about a failed request of the given MsgTO type.
         */
        void showErrorMsg(int msgType);
    }
}
