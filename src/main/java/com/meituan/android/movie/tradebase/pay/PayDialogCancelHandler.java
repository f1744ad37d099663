package com.meituan.android.movie.tradebase.pay;

import android.content.DialogInterface;

/**
 * `which` is the pressed button's constant and reaches accessOnOpenPayPage unchanged, along with
 * the dialog.
 */
public final class PayDialogCancelHandler implements DialogInterface.OnClickListener {
    public final MoviePayOrderPresenter presenter;

    public PayDialogCancelHandler(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MoviePayOrderPresenter.accessOnOpenPayPage(presenter, dialog, which);
    }
}
