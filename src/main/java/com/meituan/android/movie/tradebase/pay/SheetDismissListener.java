/*
 * Dismiss listener bound to one MoviePayOrderPresenter. Each dismiss of the dialog it is set on
 * goes, together with that presenter, to the static accessOnDialogCancel.
 */
package com.meituan.android.movie.tradebase.pay;

import android.content.DialogInterface;

public final class SheetDismissListener implements DialogInterface.OnDismissListener {
    public final MoviePayOrderPresenter presenter;

    public SheetDismissListener(MoviePayOrderPresenter moviePayOrderPresenter) {
        this.presenter = moviePayOrderPresenter;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        MoviePayOrderPresenter.accessOnDialogCancel(this.presenter, dialogInterface);
    }
}
