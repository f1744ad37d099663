package com.sankuai.movie.order.helper;

import android.os.CountDownTimer;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import com.sankuai.movie.R;
import com.sankuai.movie.order.ShowSeatOrderDetailFragment;

/**
 * Counts down, second by second, to the show's start on the ticket dialog; the count is hidden once
 * the show has started.
 */
public final class ShowCountDownTimer extends CountDownTimer {
    private final TextView countDownView;
    private final ShowSeatOrderDetailFragment fragment;

    public ShowCountDownTimer(long millisInFuture, TextView countDownView, ShowSeatOrderDetailFragment fragment) {
        super(millisInFuture, 1000L);
        this.countDownView = countDownView;
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (fragment.isAdded()) {
            countDownView.setVisibility(View.VISIBLE);
            countDownView.setText(fragment.getString(R.string.show_count_down, DateUtils.formatElapsedTime(millisUntilFinished / 1000L)));
        }
    }

    @Override
    public void onFinish() {
        countDownView.setVisibility(View.GONE);
    }
}
