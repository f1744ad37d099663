package com.sankuai.movie.pay;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Accepting the dialog of an order paid in full opens its pay result in place of the pay screen.
 */
final class PayDialogListener implements DialogInterface.OnClickListener {
    private final PayByLocal activity;

    PayDialogListener(PayByLocal activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, PayResult.class);
        intent.putExtra("orderId", String.valueOf(activity.orderinfo.getOrderid()));
        activity.startActivity(intent);
        activity.finish();
    }
}
