package com.sankuai.common.utils;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Counts down on a get-code button: while it runs the button is disabled and shows the seconds
 * left; when it ends the button gets back its text and is enabled again.
 */
public final class CountDownController {
    private final long millis;
    private final Button button;
    private CountDownTimer timer;
    private CharSequence label;

    public CountDownController(long millis, Button button) {
        this.millis = millis;
        this.button = button;
    }

    /**
     * Starts over from the full time; a count already running is dropped.
     */
    public void startCountDown() {
        if (this.timer == null) {
            this.label = this.button.getText();
        }
        cancel();
        final CharSequence text = this.label;
        this.button.setEnabled(false);
        this.timer = new CountDownTimer(this.millis, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                CountDownController.this.button.setText((millisUntilFinished / 1000L) + "s");
            }

            @Override
            public void onFinish() {
                CountDownController.this.button.setText(text);
                CountDownController.this.button.setEnabled(true);
                CountDownController.this.timer = null;
            }
        }.start();
    }

    /**
     * Stops the count and leaves the button as it is, for the caller to reset.
     */
    public void cancel() {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }
}
