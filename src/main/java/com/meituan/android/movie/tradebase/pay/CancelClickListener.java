/*
 * Stateless shared dialog button listener. Each click, with its dialog and button index, goes to
 * MoviePayOrderPresenter.accessOnDismissAction.
 */
package com.meituan.android.movie.tradebase.pay;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public static final CancelClickListener INSTANCE = new CancelClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MoviePayOrderPresenter.accessOnDismissAction(dialogInterface, i);
    }
}
