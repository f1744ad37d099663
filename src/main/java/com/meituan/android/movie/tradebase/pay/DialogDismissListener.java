package com.meituan.android.movie.tradebase.pay;

import android.content.DialogInterface;

/**
 * Stateless shared INSTANCE; every dismiss goes to the presenter's static accessIgnoreDialogEvent.
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public static final DialogDismissListener INSTANCE = new DialogDismissListener();

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        MoviePayOrderPresenter.accessIgnoreDialogEvent(dialogInterface);
    }
}
