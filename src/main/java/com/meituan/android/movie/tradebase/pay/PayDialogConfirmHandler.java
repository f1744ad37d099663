package com.meituan.android.movie.tradebase.pay;

import android.content.DialogInterface;

/**
 * Clicks go to accessOnRetryLoading, along with the dialog and the unchanged `which` value.
 */
public final class PayDialogConfirmHandler implements DialogInterface.OnClickListener {
    public final MoviePayOrderPresenter presenter;

    public PayDialogConfirmHandler(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MoviePayOrderPresenter.accessOnRetryLoading(presenter, dialog, which);
    }
}
