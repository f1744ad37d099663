package com.sankuai.movie.order;

import android.view.View;

/**
 * The confirm button of the first-success dialog: it closes the dialog.
 */
final class FirstSuccessConfirmListener implements View.OnClickListener {
    final SeatOrderDetailFragment$FirstSuccessDialog dialog;

    FirstSuccessConfirmListener(SeatOrderDetailFragment$FirstSuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
