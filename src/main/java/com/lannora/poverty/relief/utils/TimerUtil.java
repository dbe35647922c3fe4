/*
 * Runs one shared 30-second countdown on a TextView. It shows the whole seconds left and keeps the
 * view disabled until the count ends.
 */
package com.lannora.poverty.relief.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 实现获取验证码的计时器
 */

public class TimerUtil {

    public static CountDownTimer timer;

    /**
     * 开始计时
     */
    public static void start(final TextView textView) {
        // Ticks once a second, and the text is whole seconds left; for example, 12,400 ms left
        // shows "12s".
        timer = new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
                textView.setText(millisUntilFinished / 1000 + "s");

            }

            public void onFinish() {
                end(textView);
            }
        };

        timer.start();
        textView.setEnabled(false);
    }

    /**
     * 结束计时
     */
    public static void end(final TextView textView) {
        textView.setEnabled(true);
        textView.setText("获取验证码");
        // end restores the view before cancelling the timer, and onFinish also reaches it.
        timer.cancel();
        timer = null;
    }

    /**
     * Stops the countdown, but leaves the view disabled and its text as it was.
     */
    public static void cancel() {
        if (timer != null)
            timer.cancel();
        timer = null;
    }
}
