/*
 * A Button that disables itself and shows a per-second countdown for 60 seconds, then re-enables
 * with a retry label. startCountdown always cancels any running timer first, so repeated calls
 * never leave two timers writing the text.
 */
package com.talsalia.talsalia.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The SMS code button: disabled while it counts down the seconds until a new code may be asked.
 */
public class MyTimeButton extends Button {

    private static final int SECONDS = 60;
    private CountDownTimer timer;

    public MyTimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCountdown() {
        stop();
        setEnabled(false);
        // The total is computed as a long, 60 * 1000L = 60000 ms, with a tick every 1000 ms. Each
        // tick shows the remaining milliseconds divided by 1000, truncated.
        timer = new CountDownTimer(SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText((millisUntilFinished / 1000) + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                setEnabled(true);
                setText("重新获取验证码");
            }
        };
        timer.start();
    }

    /**
     * Only cancels the timer: it neither re-enables the button nor resets its text, so stopping
     * mid-count leaves the button disabled with its last label.
     */
    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
