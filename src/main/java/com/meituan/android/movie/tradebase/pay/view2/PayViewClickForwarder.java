package com.meituan.android.movie.tradebase.pay.view2;

import android.view.View;

/**
 * Sends every click on its view to PayAuthenticationView.dispatchSeatNumClick, together with the stored
 * target.
 */
public final class PayViewClickForwarder implements View.OnClickListener {
    public final PayAuthenticationView target;

    public PayViewClickForwarder(PayAuthenticationView payAuthenticationView) {
        this.target = payAuthenticationView;
    }

    @Override
    public final void onClick(View view) {
        PayAuthenticationView.dispatchSeatNumClick(this.target, view);
    }
}
