/*
 * Dialog click listener that stores a boolean at construction. Each click calls
 * accessOnFlagDialogClick with the presenter, that same flag, the dialog and the pressed button
 * constant.
 */
package com.meituan.android.movie.tradebase.pay;

import android.content.DialogInterface;

public final class PayFlagDialogClickHandler implements DialogInterface.OnClickListener {
    public final MoviePayOrderPresenter presenter;
    public final boolean flag;

    public PayFlagDialogClickHandler(MoviePayOrderPresenter presenter, boolean flag) {
        this.presenter = presenter;
        this.flag = flag;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MoviePayOrderPresenter.accessOnFlagDialogClick(presenter, flag, dialog, which);
    }
}
