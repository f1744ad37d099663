package com.sankuai.movie.pay;

import android.view.View;

/**
 * The pay button submits the order, after a confirmation when balance and voucher cover it.
 */
final class PayButtonClickListener implements View.OnClickListener {
    private final PayByLocal activity;

    PayButtonClickListener(PayByLocal activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PayByLocal.confirmAndSubmit(activity);
    }
}
