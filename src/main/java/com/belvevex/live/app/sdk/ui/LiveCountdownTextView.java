/*
 * A large white bold text view that shows a short countdown through a CountDownTimer and tells the
 * listener given at construction when the timer ends. startCountdown and cancelCountdown share the
 * timer field.
 */
package com.belvevex.live.app.sdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import androidx.appcompat.widget.AppCompatTextView;

public class LiveCountdownTextView extends AppCompatTextView{

    OnFinishListener listener;
    private CountDownTimer timer;

    public LiveCountdownTextView(Context context, OnFinishListener listener) {
        super(context);

        setTextSize(40F);
        getPaint().setFakeBoldText(true);
        setTextColor(Color.WHITE);

        this.listener = listener;
    }

    /**
     * Does nothing if no countdown has started; a cancelled CountDownTimer does not call onFinish.
     */
    public void cancelCountdown() {

        if (timer != null) {
            timer.cancel();
        }

    }

    public void startCountdown() {

        // Each call builds a new timer and overwrites the field, so cancelCountdown reaches only
        // the latest one.
        timer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Remaining time is truncated to whole seconds and then reduced by one before
                // display: 2500 ms left gives 2, which shows as "1".
                int num = (int) (millisUntilFinished / 1000);
                setText(String.valueOf(--num));

            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };

        timer.start();

    }

    public static interface OnFinishListener {
        void onFinish();
    }
}
