package com.meituan.android.movie.tradebase.pay;

import android.content.DialogInterface;

import com.meituan.android.movie.tradebase.pay.model.MoviePayInfoBase;

/**
 * The pay info is held by reference, not copied, so changes made to that object after construction
 * are what accessHandlePayInfoDialog sees.
 */
public final class PayInfoDialogClickHandler implements DialogInterface.OnClickListener {
    public final MoviePayOrderPresenter presenter;
    public final MoviePayInfoBase payInfo;

    public PayInfoDialogClickHandler(MoviePayOrderPresenter presenter, MoviePayInfoBase payInfo) {
        this.presenter = presenter;
        this.payInfo = payInfo;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MoviePayOrderPresenter.accessHandlePayInfoDialog(presenter, payInfo, dialog, which);
    }
}
