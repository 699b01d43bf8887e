/*
 * A click listener that restarts the ResendCountDownTimer and then calls ResendCallback.onResend,
 * so the countdown is already running when the resend starts.
 */
package com.allelin.ui;

import android.view.View;

class TimerResetListener implements View.OnClickListener {
    private final ResendCountDownTimer timer;
    private final ResendCallback callback;

    TimerResetListener(ResendCountDownTimer timer, ResendCallback callback) {
        this.timer = timer;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        timer.start();
        callback.onResend();
    }
}
