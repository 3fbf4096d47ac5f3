/*
 * Implements Runnable so it can repost itself on a main-looper Handler. start disables the button
 * and runs the first tick on the calling thread; each tick shows the remaining seconds and
 * schedules the next one after stepSeconds; the tick that finds no time left restores the text,
 * enables the button and calls onFinish.
 */
package com.talvefen.hmjd.gasfurnace.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Button;

/**
 * Disables a button and shows the seconds left on it, then restores its text, enables it again and
 * reports onFinish.
 */
public class CountdownButton implements Runnable {

    private final Button button;
    private final String restoreText;
    private final int stepSeconds;
    /**
     * Bound to the main looper, so every tick after the first runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int remainingSeconds;
    private CountdownListener countdownListener;

    public CountdownButton(Button button, String restoreText, int seconds, int stepSeconds) {
        this.button = button;
        this.restoreText = restoreText;
        this.remainingSeconds = seconds;
        this.stepSeconds = stepSeconds;
    }

    public void setCountdownListener(CountdownListener countdownListener) {
        this.countdownListener = countdownListener;
    }

    public void start() {
        button.setEnabled(false);
        run();
    }

    @Override
    public void run() {
        // If the starting seconds are zero or negative, the very first tick restores the button
        // and calls onFinish.
        if (remainingSeconds > 0) {
            button.setText(remainingSeconds + "s");
            // With 60 seconds and a step of 7, the button shows 60s, 53s and so on down to 4s; the
            // next tick finds -3 and finishes. With a step of 5 it ends after showing 5s.
            remainingSeconds -= stepSeconds;
            handler.postDelayed(this, stepSeconds * 1000L);
        } else {
            button.setText(restoreText);
            button.setEnabled(true);
            if (countdownListener != null) {
                countdownListener.onFinish();
            }
        }
    }

    public interface CountdownListener {
        void onFinish();
    }
}
