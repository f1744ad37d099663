package com.sankuai.movie.pay.uppay;

import android.content.DialogInterface;

/**
 * The confirm button of the payment failure dialog: it closes the dialog.
 */
final class PayFailListener implements DialogInterface.OnClickListener {
    final UPPayResultReceiver receiver;

    PayFailListener(UPPayResultReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
