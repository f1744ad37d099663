package com.sankuai.movie.order.utils;

import android.os.CountDownTimer;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import com.sankuai.movie.R;

/**
 * Counts down, second by second, to the show's start on the given text view; once the show has
 * started the view is hidden, unless keepWhenStarted is set.
 */
public final class ShowTimeCountDownTimer extends CountDownTimer {
    private final TextView countdownText;
    private final boolean keepWhenStarted;

    public ShowTimeCountDownTimer(long millisInFuture, TextView countdownText, boolean keepWhenStarted) {
        super(millisInFuture, 1000L);
        this.countdownText = countdownText;
        this.keepWhenStarted = keepWhenStarted;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        countdownText.setVisibility(View.VISIBLE);
        countdownText.setText(countdownText.getContext().getString(R.string.show_count_down, DateUtils.formatElapsedTime(millisUntilFinished / 1000L)));
    }

    @Override
    public void onFinish() {
        if (!keepWhenStarted) {
            countdownText.setVisibility(View.GONE);
        }
    }
}
