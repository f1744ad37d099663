/*
 * Shared stateless dialog listener. Each click passes the dialog and the button constant to the
 * static accessOnCancelDialog, which takes no presenter.
 */
package com.meituan.android.movie.tradebase.pay;

import android.content.DialogInterface;

public final class PayDialogDefaultClickHandler implements DialogInterface.OnClickListener {
    public static final PayDialogDefaultClickHandler INSTANCE = new PayDialogDefaultClickHandler();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MoviePayOrderPresenter.accessOnCancelDialog(dialog, which);

    }
}
