package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.pay.view2.MoviePayOrderSubmitBlock2;

/**
 * The block's shown flag goes unchanged to setCashCouponVisible on every size change.
 */
public final class PaySubmitToggleListener implements MoviePayOrderSubmitBlock2.SizeChangedListener {
    public final MoviePayOrderPresenter presenter;

    public PaySubmitToggleListener(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSizeChanged(boolean checked) {
        MoviePayOrderPresenter.accessSetCashCouponVisible(presenter, checked);
    }
}
