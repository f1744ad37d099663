package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.pay.view2.MoviePayOrderSubmitBlock2;

/**
 * The block's checked flag goes unchanged to setSubmitting on every toggle.
 */
public final class PaySubmitToggleListener implements MoviePayOrderSubmitBlock2.SizeChangedListener {
    public final MoviePayOrderPresenter presenter;

    public PaySubmitToggleListener(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCheckedChanged(boolean checked) {
        MoviePayOrderPresenter.setSubmitting(presenter, checked);
    }
}
