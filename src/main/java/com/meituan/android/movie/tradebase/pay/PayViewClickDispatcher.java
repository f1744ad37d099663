package com.meituan.android.movie.tradebase.pay;

import android.view.View;

/**
 * The clicked view itself is passed to accessOpenCinemaDetail. The listener keeps the presenter reachable
 * from that view.
 */
public final class PayViewClickDispatcher implements View.OnClickListener {
    public final MoviePayOrderPresenter presenter;

    public PayViewClickDispatcher(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View v) {
        MoviePayOrderPresenter.accessOpenCinemaDetail(presenter, v);
    }
}
