/*
 * Dialog click listener that fixes one index at construction. Every click calls
 * accessOnCodeDialogClick with the presenter, that index, the dialog and the pressed button
 * constant, in that order.
 */
package com.meituan.android.movie.tradebase.pay;

import android.content.DialogInterface;

public final class PayDialogIndexClickHandler implements DialogInterface.OnClickListener {
    public final MoviePayOrderPresenter presenter;
    public final int index;

    public PayDialogIndexClickHandler(MoviePayOrderPresenter presenter, int index) {
        this.presenter = presenter;
        this.index = index;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MoviePayOrderPresenter.accessOnCodeDialogClick(presenter, index, dialog, which);
    }
}
