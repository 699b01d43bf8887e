/*
 * Countdown that drives a resend button: while running it shows the remaining seconds on a grey,
 * unclickable button, and when done it turns the button green and clickable again.
 */
package com.allelin.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.Button;

import com.allelin.hzbankpaysdk.ResourceHelper;

public class ResendCountDownTimer extends CountDownTimer {
    private long interval = 1000;
    private Button button;
    private Context context;

    public ResendCountDownTimer(long miniseconds, long countDownInterval, Button button, Context context) {
        // One millisecond is taken off, so with 60 000 ms and 1 000 ms steps the first label reads
        // 59 rather than 60.
        super(miniseconds - 1, countDownInterval);
        this.button = button;
        interval = countDownInterval;
        this.context = context;
    }

    /**
     * Cancels and runs onFinish at once, restoring the button without waiting.
     */
    public void finishNow() {
        cancel();
        onFinish();
    }

    @Override
    public void onFinish() {
        button.setBackgroundResource(ResourceHelper.getResId(context.getApplicationContext(), "drawable", "hz_button_bg_green"));
        button.setClickable(true);
        button.setText("重发");
        button.setTextColor(Color.parseColor("#ffffff"));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setBackgroundResource(ResourceHelper.getResId(context.getApplicationContext(), "drawable", "hz_button_bg_gray"));
        button.setClickable(false);
        button.setText((millisUntilFinished / interval) + "秒后重发");
        button.setTextColor(Color.parseColor("#333333"));
    }
}
