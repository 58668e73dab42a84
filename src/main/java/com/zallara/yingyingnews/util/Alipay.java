/*
 * Runs one Alipay payment per doPay call. doPay checks the order string, calls the SDK's PayTask
 * on a new background thread and posts the resultStatus back to the main thread. There onResult
 * turns it into exactly one callback. Every callback carries PAY_SOURCE as its source.
 */
package com.zallara.yingyingnews.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Hands an Alipay order string to the Alipay SDK and reports its resultStatus to the callback on
 * the main thread.
 */
public class Alipay {
    public static final int PAY_SOURCE = 1;

    public static final int ERROR_RESULT = 1;
    public static final int ERROR_PAY = 2;
    public static final int ERROR_NETWORK = 3;
    public static final int ERROR_PAY_PARAM = 4;

    private Activity mActivity;
    private String mParams;
    private PayResultCallBack mCallback;
    /**
     * Bound to the main looper when the instance is built, so result callbacks run on the main
     * thread whichever thread calls doPay.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public Alipay(Activity activity, String params, PayResultCallBack callback) {
        mActivity = activity;
        mParams = params;
        mCallback = callback;
    }

    public void doPay() {
        if (TextUtils.isEmpty(mParams)) {
            // A null or empty order string fails at once, on the calling thread, with
            // ERROR_PAY_PARAM, and the SDK is never started.
            mCallback.onError(PAY_SOURCE, ERROR_PAY_PARAM);
            return;
        }
        // PayTask blocks until Alipay answers, so it must not run on the main thread.
        new Thread(() -> {
            Map<String, String> result = new PayTask(mActivity).payV2(mParams, true);
            // A null result map or a missing resultStatus reaches onResult as null and ends in
            // ERROR_RESULT.
            mHandler.post(() -> onResult(result == null ? null : result.get("resultStatus")));
        }).start();
    }

    private void onResult(String resultStatus) {
        if (TextUtils.isEmpty(resultStatus)) {
            mCallback.onError(PAY_SOURCE, ERROR_RESULT);
            return;
        }
        switch (resultStatus) {
            case "9000":
                mCallback.onSuccess(PAY_SOURCE);
                break;
            case "8000":
            case "6004":
                mCallback.onDealing(PAY_SOURCE);
                break;
            case "6001":
                mCallback.onCancel(PAY_SOURCE);
                break;
            case "6002":
                mCallback.onError(PAY_SOURCE, ERROR_NETWORK);
                break;
            // Any status not listed above, for example "4000", is reported as ERROR_PAY.
            default:
                mCallback.onError(PAY_SOURCE, ERROR_PAY);
                break;
        }
    }
}
