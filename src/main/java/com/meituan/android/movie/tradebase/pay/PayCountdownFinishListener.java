/*
 * Listens to the lock-price countdown block. When the countdown finishes, it calls
 * accessShowTimeoutDialogNow with the presenter it was built with, which is its only state.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.pay.view2.MoviePayOrderLockPriceCountdownBlock2;

public final class PayCountdownFinishListener implements MoviePayOrderLockPriceCountdownBlock2.CountdownListener {
    public final MoviePayOrderPresenter presenter;

    public PayCountdownFinishListener(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCountdownFinished() {
        MoviePayOrderPresenter.accessShowTimeoutDialogNow(presenter);
    }
}
