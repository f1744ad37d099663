package com.sankuai.movie.pay;

import android.content.DialogInterface;

/**
 * Accepting a pay error closes the dialog and leaves the pay screen as it is, for another try.
 */
final class PayErrorDialogListener implements DialogInterface.OnClickListener {
    private final PayByLocal activity;

    PayErrorDialogListener(PayByLocal activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
