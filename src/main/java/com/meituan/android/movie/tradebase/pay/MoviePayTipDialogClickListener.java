/*
 * Handles a dialog button click by passing the presenter, the MovieNotifyTipInfo bound at
 * construction, the dialog and the button id to accessOnNotifyTipDialogClick.
 */
package com.meituan.android.movie.tradebase.pay;

import android.content.DialogInterface;

import com.meituan.android.movie.tradebase.pay.model.MovieNotifyTipInfo;

public final class MoviePayTipDialogClickListener implements DialogInterface.OnClickListener {
    public final MoviePayOrderPresenter presenter;
    /**
     * This is fixed at construction, because the dialog callback itself supplies only the dialog
     * and the button id.
     */
    public final MovieNotifyTipInfo tipInfo;

    public MoviePayTipDialogClickListener(MoviePayOrderPresenter presenter, MovieNotifyTipInfo tipInfo) {
        this.presenter = presenter;
        this.tipInfo = tipInfo;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The arguments go in a set order: presenter, tip info, dialog, then button id.
        MoviePayOrderPresenter.accessOnNotifyTipDialogClick(this.presenter, this.tipInfo, dialog, which);
    }
}
