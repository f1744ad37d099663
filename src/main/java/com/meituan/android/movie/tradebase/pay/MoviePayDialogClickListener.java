/*
 * Handles an Android dialog button click by passing the presenter, the dialog and the clicked
 * button id to accessOnCancelAndExit.
 */
package com.meituan.android.movie.tradebase.pay;

import android.content.DialogInterface;

public final class MoviePayDialogClickListener implements DialogInterface.OnClickListener {
    public final MoviePayOrderPresenter presenter;

    public MoviePayDialogClickListener(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The value of which is whatever Android supplies, such as DialogInterface.BUTTON_POSITIVE
        // or a list item index, and it is forwarded untouched.
        MoviePayOrderPresenter.accessOnCancelAndExit(this.presenter, dialog, which);
    }
}
