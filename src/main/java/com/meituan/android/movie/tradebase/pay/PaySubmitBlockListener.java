package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.pay.view2.MoviePayOrderSubmitBlock2;

/**
 * A bottom click in the submit block goes to scrollToOrderInfo. The listener holds nothing but the
 * presenter.
 */
public final class PaySubmitBlockListener implements MoviePayOrderSubmitBlock2.BottomClickListener {
    public final MoviePayOrderPresenter presenter;

    public PaySubmitBlockListener(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onBottomClick() {
        presenter.scrollToOrderInfo();
    }
}
