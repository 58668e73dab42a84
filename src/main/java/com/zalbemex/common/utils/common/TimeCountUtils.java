package com.zalbemex.common.utils.common;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown shown on a label that stays tappable (e.g. a skip button). The listener gets the
 * seconds left on each tick. onFinish may be called early; it stops the countdown, so the end is
 * reported once.
 */
public class TimeCountUtils extends CountDownTimer {

    private OnTimeCountListenerUtil listener;

    public TimeCountUtils(long millisInFuture, long countDownInterval, TextView view) {
        super(millisInFuture, countDownInterval);
    }

    public void setOnTimeCountListenerUtil(OnTimeCountListenerUtil listener) {
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (listener != null) {
            listener.onTick((millisUntilFinished + 999) / 1000);
        }
    }

    @Override
    public void onFinish() {
        cancel();
        if (listener != null) {
            listener.onfinishListener();
        }
    }

    public interface OnTimeCountListenerUtil {
        void onTick(long secondsUntilFinished);

        void onfinishListener();
    }
}
