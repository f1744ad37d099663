package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.util.ErrorDialogHelper;

/**
 * Bound to one index at construction, so every confirm reports that same index to
 * accessNavigateToRoute.
 */
public final class PayIndexedCallback implements ErrorDialogHelper.ConfirmCallback {
    public final MoviePayOrderPresenter presenter;
    public final int index;

    public PayIndexedCallback(MoviePayOrderPresenter presenter, int index) {
        this.presenter = presenter;
        this.index = index;
    }

    @Override
    public final void onConfirm() {
        MoviePayOrderPresenter.accessNavigateToRoute(presenter, index);
    }
}
