package com.zalbemex.base.ui.view;

import android.content.Context;
import android.os.Bundle;

/**
 * What a screen offers to the framework: its layout and setup steps, and the feedback an
 * ActionsCreator and its requests use.
 */
public interface BaseView {

    Context getContext();

    int getLayoutId();

    void initBus();

    void initData(Bundle savedInstanceState);

    void setListener();

    void showLoading();

    void hideLoading();

    void showToast(String msg);

    /**
     * A request failed: code is the gateway's errorCode (or the HTTP code), action the request's
     * action name.
     */
    void onError(int code, String msg, String action);
}
