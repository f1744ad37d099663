package com.meituan.android.movie.tradebase.pay;

import android.content.DialogInterface;

/**
 * Dialog button listener. `which` is the pressed button's constant and is passed to
 * accessOnExitConfirm unchanged.
 */
public final class PayDialogClickHandler implements DialogInterface.OnClickListener {
    public final MoviePayOrderPresenter presenter;

    public PayDialogClickHandler(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MoviePayOrderPresenter.accessOnExitConfirm(presenter, dialog, which);
    }
}
