/*
 * Dialog click listener bound to a presenter and one pay info object. Each click passes both, plus
 * the dialog and the button constant, to accessOnPayInfoDialogClick.
 */
package com.meituan.android.movie.tradebase.pay;

import android.content.DialogInterface;

import com.meituan.android.movie.tradebase.pay.model.MoviePayInfoBase;

public final class PayInfoDialogShowHandler implements DialogInterface.OnClickListener {
    public final MoviePayOrderPresenter presenter;
    /**
     * Stored as the reference given to the constructor, so a click sees the object's state at
     * click time, not at construction.
     */
    public final MoviePayInfoBase payInfo;

    public PayInfoDialogShowHandler(MoviePayOrderPresenter presenter, MoviePayInfoBase payInfo) {
        this.presenter = presenter;
        this.payInfo = payInfo;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MoviePayOrderPresenter.accessOnPayInfoDialogClick(presenter, payInfo, dialog, which);
    }
}
