/*
 * Dialog click listener that passes the dialog and the unchanged button constant to
 * accessOnSimplePayDialogClick on the presenter it was built with.
 */
package com.meituan.android.movie.tradebase.pay;

import android.content.DialogInterface;

public final class PayDialogOptionHandler implements DialogInterface.OnClickListener {
    public final MoviePayOrderPresenter presenter;

    public PayDialogOptionHandler(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MoviePayOrderPresenter.accessOnSimplePayDialogClick(presenter, dialog, which);
    }
}
