package com.sankuai.movie.pay;

import android.content.DialogInterface;

/**
 * Confirming the tips of an order that balance and voucher cover submits it.
 */
final class PayTipsConfirmListener implements DialogInterface.OnClickListener {
    private final PayByLocal activity;

    PayTipsConfirmListener(PayByLocal activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.submitOrder();
    }
}
