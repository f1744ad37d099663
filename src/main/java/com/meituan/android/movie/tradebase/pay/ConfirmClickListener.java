/*
 * Stateless shared dialog button listener. Each click, with its dialog and button index, goes to
 * MoviePayOrderPresenter.accessOnDismissAndIgnore.
 */
package com.meituan.android.movie.tradebase.pay;

import android.content.DialogInterface;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public static final ConfirmClickListener INSTANCE = new ConfirmClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MoviePayOrderPresenter.accessOnDismissAndIgnore(dialogInterface, i);
    }
}
