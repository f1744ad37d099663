package com.meituan.android.movie.tradebase.pay;

import android.content.DialogInterface;

/**
 * Android calls this on every dismissal, whether from a button, a cancel or code, and each one
 * goes to accessOnExitDialogDismiss.
 */
public final class PayDialogDismissHandler implements DialogInterface.OnDismissListener {
    public final MoviePayOrderPresenter presenter;

    public PayDialogDismissHandler(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        MoviePayOrderPresenter.accessOnExitDialogDismiss(presenter, dialog);
    }
}
