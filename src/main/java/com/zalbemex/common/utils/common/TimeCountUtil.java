package com.zalbemex.common.utils.common;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown of a send-code button: the button can't be tapped while it runs. The listener gets
 * the seconds left on each tick, and is told when the countdown ends.
 */
public class TimeCountUtil extends CountDownTimer {

    private final TextView view;

    private OnTimeCountListenerUtil listener;

    public TimeCountUtil(long millisInFuture, long countDownInterval, TextView view) {
        super(millisInFuture, countDownInterval);
        this.view = view;
    }

    public void setOnTimeCountListenerUtil(OnTimeCountListenerUtil listener) {
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.setClickable(false);
        if (listener != null) {
            listener.onTick((millisUntilFinished + 999) / 1000);
        }
    }

    @Override
    public void onFinish() {
        view.setClickable(true);
        if (listener != null) {
            listener.onfinishListener();
        }
    }

    public interface OnTimeCountListenerUtil {
        void onTick(long secondsUntilFinished);

        void onfinishListener();
    }
}
